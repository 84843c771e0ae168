/*
 * A settings screen. Data binding gives the layout the view model and a ProxyEvent, and
 * ProxyEvent's clickView sends each tapped row to another route, a bottom-sheet picker, feedback
 * or logout. Picking a measurement or location unit writes AppCache, updates the text the view
 * model shows, and sets needReSearch, which makes finish() post a ReSearchEvent on LiveEventBus.
 * Picking who may comment saves the choice to AccountStore first and then hands it to the view
 * model to send. Logout is two steps: clickView asks the view model to log out, and the observer
 * in dataObserver then moves to the splash route.
 */
package com.belvatix.module.account.ui

import com.alibaba.android.arouter.facade.annotation.Route
import com.jeremyliao.liveeventbus.LiveEventBus
import com.quavimex.arch.core.base.binding.DataBindingConfig
import com.quavimex.arch.core.common.getDp
import com.quavimex.arch.core.common.ext.feedback
import com.quavimex.arch.core.common.ext.runTransitionExitAnim
import com.quavimex.arch.core.common.ext.setupTopBar
import com.quavimex.arch.core.common.ext.statusBarLightMode
import com.quavimex.arch.core.common.ui.CupertinoSwitch
import com.quavimex.arch.core.common.ui.dialog.SelectSingleItemBottomSheet
import com.quavimex.arch.core.data.DistanceType
import com.quavimex.arch.core.data.LocationType
import com.quavimex.arch.core.data.Mustache
import com.quavimex.arch.core.data.getDataList
import com.quavimex.arch.core.data.toMustacheDataList
import com.quavimex.arch.core.data.account.AccountStore
import com.quavimex.arch.core.data.cache.AppCache
import com.quavimex.arch.core.mvvm.DataBindingActivity
import com.belvatix.api.RouterActivityPath
import com.belvatix.api.applyClearTaskFlag
import com.belvatix.api.applyDefaultTransition
import com.belvatix.api.event.ReSearchEvent
import com.belvatix.api.navigation
import com.belvatix.api.withParam
import com.belvatix.module.account.BR
import com.belvatix.module.account.R
import com.belvatix.module.account.databinding.AccountSettingsActivityBinding
import com.belvatix.module.account.viewmodel.SettingsViewModel
import android.os.Bundle
import android.view.View
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Registered with ARouter under the account settings path, so other modules open it by that path
 * rather than by class.
 */
@Route(path = RouterActivityPath.Account.PAGER_SETTINGS)
class SettingsActivity : DataBindingActivity<AccountSettingsActivityBinding>(R.layout.account_settings_activity) {

    private val viewModel by viewModel<SettingsViewModel>()

    /**
     * A new ProxyEvent is passed as the proxyEvent binding variable, so layout expressions can
     * call its click and switch handlers next to the viewModel variable.
     */
    override fun getDataBindConfig(): DataBindingConfig {
        return DataBindingConfig(BR.viewModel, viewModel)
            .addBindingParam(BR.proxyEvent, ProxyEvent())
    }

    override fun initWindow() {
        statusBarLightMode()
    }

    override fun init(savedInstanceState: Bundle?) {
        setupTopBar(getString(R.string.res_account_settings), hasLeftButton = true)
    }

    override fun dataObserver() {
        // Any value emitted on logout, whatever it is, leads to the splash route with the default
        // transition and the clear-task flag.
        viewModel.logout.observe(this) {
            navigation("/splash/splash") {
                applyDefaultTransition()
                applyClearTaskFlag()
            }
        }
    }

    /**
     * Only the measurement and location pickers set this, and finish() is the only place that
     * reads it. Changing comment permission leaves it untouched.
     */
    private var needReSearch: Boolean = false

    /**
     * The event is posted before super.finish(), and only when a unit was changed, so screens that
     * listen for it search again once. The exit animation runs after finish.
     */
    override fun finish() {
        if (needReSearch) {
            LiveEventBus.get(ReSearchEvent::class.java).post(ReSearchEvent())
        }
        super.finish()
        runTransitionExitAnim()
    }

    /**
     * The sheet lists every DistanceType and marks the one whose type string equals the cached
     * value. On a click, item.second is matched back against each type.toString(), and first
     * throws NoSuchElementException if nothing matches. item.first is the label shown on the
     * settings row.
     */
    private fun showSelectMeasurementDialog() {
        SelectSingleItemBottomSheet(this)
            .setItemClickListener { dialog, _, _, item ->
                AppCache.systemMeasurement = DistanceType.values().first { it.type.toString() == item.second }
                needReSearch = true
                viewModel.measurement.value = item.first
                dialog.dismiss()
            }
            .setHeight(198.getDp())
            .setItemList(DistanceType.values().toMustacheDataList(), AppCache.systemMeasurement.type.toString())
            .setTitle(getString(R.string.res_account_settings_measurement))
            .build().show()
    }

    /**
     * Works the same way as the measurement picker, but over LocationType and
     * AppCache.measuresOfLocation, writing the label to viewModel.location.
     */
    private fun showSelectLocationDialog() {
        SelectSingleItemBottomSheet(this)
            .setItemClickListener { dialog, _, _, item ->
                AppCache.measuresOfLocation = LocationType.values().first { it.type.toString() == item.second }
                needReSearch = true
                viewModel.location.value = item.first
                dialog.dismiss()
            }
            .setHeight(198.getDp())
            .setItemList(LocationType.values().toMustacheDataList(), AppCache.measuresOfLocation.type.toString())
            .setTitle(getString(R.string.res_account_settings_measures_of_location))
            .build().show()
    }

    /**
     * Here item.second holds the permission as a numeric string, so toInt throws
     * NumberFormatException if it is not numeric. The sheet is 450dp tall, against 198dp for the
     * unit pickers.
     */
    private fun showSelectFeedCommentsDialog() {
        SelectSingleItemBottomSheet(this)
            .setItemClickListener { dialog, _, _, item ->
                AccountStore.editSetting { it.postCommentPermission = item.second.toInt() }

                viewModel.feedComments.value = item.first
                // The local AccountStore copy and the displayed label are updated before the view
                // model sends the value under the "post_comment_permission" key.
                viewModel.updateSettings("post_comment_permission", item.second.toInt())

                dialog.dismiss()
            }
            .setHeight(450.getDp())
            .setItemList(Mustache.FeedComments.getDataList(), AccountStore.get().settings.postCommentPermission.toString())
            .setTitle(getString(R.string.res_account_settings_allow_comments_from))
            .build().show()
    }

    /**
     * Inner, so its handlers can reach viewModel and the activity's navigation and dialog helpers.
     */
    inner class ProxyEvent : CupertinoSwitch.OnSwitchStateChangeListener {

        override fun onSwitchStateChange(view: CupertinoSwitch, isOn: Boolean, isTouch: Boolean) {
            // Only changes reported as touches call switchHideButton; any other state change is
            // ignored.
            if (isTouch)
                viewModel.switchHideButton()
        }

        /**
         * Dispatches on the clicked view's id, and ids not listed here do nothing. Most branches
         * just open a route with the default transition.
         */
        fun clickView(view: View) {
            when (view.id) {
                R.id.settings_qr_code_btn -> {
                    navigation("/account/settings/qr_code") {
                        applyDefaultTransition()
                    }
                }
                R.id.setting_phone_container -> {
                    // A null, blank or literal "null" phone counts as no phone. In that case the
                    // login route opens with edit_phone set to true and no default transition;
                    // otherwise the phone page opens.
                    if (AccountStore.get().phone.isNullOrBlank() || AccountStore.get().phone == "null") {
                        navigation("/sign/login") {
                            withBoolean("edit_phone", true)
                        }
                    } else {
                        navigation("/account/phone") {
                            applyDefaultTransition()
                        }
                    }
                }
                R.id.settings_email_container -> {
                    navigation("/account/email") {
                        applyDefaultTransition()
                    }
                }
                R.id.settings_connected_info_container -> {
                    navigation("/account/connect") {
                        applyDefaultTransition()
                    }
                }
                // Privacy and legal open the same web route. A WebRouterParam carries the page
                // title and URL.
                R.id.settings_privacy_btn -> {
                    navigation("/web/web") {
                        val webParam = RouterActivityPath.WEB.WebRouterParam(getString(R.string.res_account_settings_privacy), "https://www.sample-app.example/privacy.html?app_type=1&is_text_page=1")
                        withParam(webParam)
                        applyDefaultTransition()
                    }
                }
                R.id.settings_legal_btn -> {
                    navigation("/web/web") {
                        val webParam = RouterActivityPath.WEB.WebRouterParam(getString(R.string.res_account_settings_legal), "https://www.sample-app.example/terms.html?app_type=1&is_text_page=1")
                        withParam(webParam)
                        applyDefaultTransition()
                    }
                }
                R.id.settings_share_btn -> {
                    navigation("/account/settings/invite_friends") {
                        applyDefaultTransition()
                    }
                }
                R.id.settings_feedback_btn -> {
                    feedback()
                }
                R.id.settings_notification_btn -> {
                    navigation("/account/settings/notification") {
                        applyDefaultTransition()
                    }
                }
                R.id.settings_measurement_btn -> {
                    showSelectMeasurementDialog()
                }
                R.id.settings_location_btn -> {
                    showSelectLocationDialog()
                }
                R.id.settings_feed_comments_btn -> {
                    showSelectFeedCommentsDialog()
                }
                R.id.settings_block_list_btn -> {
                    // Opens the shared action list in block-list mode, scoped by the current
                    // account's userId.
                    navigation("/match/action_list") {
                        withInt("action_list_type", RouterActivityPath.Match.TYPE_ACTION_LIST_BLOCK_LIST)
                        withString("user_profile_id", AccountStore.get().userId)
                        applyDefaultTransition()
                    }
                }
                R.id.settings_delete_btn -> {
                    navigation("/account/delete") {
                        applyDefaultTransition()
                    }
                }
                // Navigation to splash is not done here; it happens when the logout observer in
                // dataObserver fires.
                R.id.setting_logout_btn -> {
                    viewModel.logout()
                }
            }
        }

    }
}
