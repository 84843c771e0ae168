package com.belvatix.module.main.ui

import com.alibaba.android.arouter.facade.annotation.Route
import com.belvatix.api.RouterActivityPath
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import com.galbeto.analytics.AnalyticsManager
import com.galbeto.im.IMClient
import com.galbeto.im.listener.OnNewMessageListener
import com.jeremyliao.liveeventbus.LiveEventBus
import com.quavimex.arch.core.base.binding.DataBindingConfig
import com.quavimex.arch.core.common.AppManager
import com.quavimex.arch.core.common.CheckVersion
import com.quavimex.arch.core.common.OrderTask
import com.quavimex.arch.core.common.billing.BillingClientLifecycle
import com.quavimex.arch.core.common.ext.statusBarLightMode
import com.quavimex.arch.core.data.account.AccountStore
import com.quavimex.arch.core.data.event.SessionExpireEvent
import com.quavimex.arch.core.data.http.interceptor.CommonInterceptor
import com.quavimex.arch.core.mvvm.DataBindingActivity
import com.qmuiteam.qmui.util.QMUIPackageHelper
import com.qmuiteam.qmui.widget.tab.QMUITabSegment2
import com.belvatix.api.BadgeLiveDataManager
import com.belvatix.api.RefreshAccountPoster
import com.belvatix.api.applyClearTaskFlag
import com.belvatix.api.applyDefaultTransition
import com.belvatix.api.applyNoAnimTransition
import com.belvatix.api.event.MainBottomItem
import com.belvatix.api.event.MainBottomItemChangeEvent
import com.belvatix.api.event.MessageNewTokenEvent
import com.belvatix.api.event.RefreshAccountEvent
import com.belvatix.api.location.ILocationChecker
import com.belvatix.api.navigation
import com.belvatix.api.routerInject
import com.belvatix.module.main.BR
import com.belvatix.module.main.R
import com.belvatix.module.main.databinding.MainActivityBinding
import com.belvatix.module.main.ui.adapter.MainAdapter
import com.belvatix.module.main.viewmodel.MainViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

@CheckVersion
@Route(path = RouterActivityPath.Main.PAGER_MAIN)
class MainActivity : DataBindingActivity<MainActivityBinding>(R.layout.main_activity),
    ILocationChecker {

    /**
     * These ids serve both as OrderTask keys and as activity request codes, so each must stay
     * distinct.
     */
    companion object {
        private const val TASK_FILL_USER_INFO = 100L
        private const val TASK_FIX_LOCATION_SETTINGS = 101L
        private const val TASK_GET_SHARED_FEED_DETAILS = 102L
    }


    /**
     * Set once the binding is created; the safe calls skip badge updates that arrive before that.
     */
    private var bottomTab: QMUITabSegment2? = null

    private val viewModel by viewModel<MainViewModel>()

    /**
     * Fires on every incoming IM message, so the badges update without waiting for the next
     * resume.
     */
    private val listener = object : OnNewMessageListener {
        override fun onNewMessage() {
            //有新消息
            refreshBadge()
        }
    }


    private val orderTask = OrderTask()

    override fun getDataBindConfig(): DataBindingConfig {
        return DataBindingConfig(BR.viewModel, viewModel)
            .addBindingParam(BR.adapter, MainAdapter(this))
    }

    override fun getInitBinding(): ((MainActivityBinding) -> Unit)? =
        {
            bottomTab = it.mainBottomTab
        }

    override fun initWindow() {
        statusBarLightMode()
    }

    override fun init(savedInstanceState: Bundle?) {
        lifecycle.addObserver(BillingClientLifecycle.getInstance(applicationContext))

        val version = QMUIPackageHelper.getAppVersion(this@MainActivity)
        CommonInterceptor.init(version, AccountStore.get().userId)
        AppManager.killActivity(MainActivity::class)
        routerInject()

        //登录im服务
        IMClient.login(this, AccountStore.get().userId, AccountStore.get().sessionId)
        IMClient.setNewMessageListener(listener)

        RefreshAccountPoster.setLifecycleOwner(this)
    }

    override fun dataObserver() {
        // Clearing the task when opening splash removes the whole back stack after the session
        // expires.
        LiveEventBus.get(SessionExpireEvent::class.java).observe(this) {
            navigation("/splash/splash") {
                applyDefaultTransition()
                applyClearTaskFlag()
            }
        }
        LiveEventBus.get(MessageNewTokenEvent::class.java)
            .observe(this, { event -> viewModel.uploadPushToken(event.token) })

        // Stores the item's ordinal, so the screen names below depend on the declaration order of
        // MainBottomItem.
        LiveEventBus.get(MainBottomItemChangeEvent::class.java)
            .observe(this, { event -> viewModel.currentPageItem.value = event.item.ordinal })

        viewModel.currentPageItem.observe(this, { item ->
            val pageScreenName = when (item) {
                0 -> "ProfileSearchPage"
                1 -> "FriendsPage"
                2 -> "FeedRecommentList"
                else -> "MyProfileSettingPage"
            }
            AnalyticsManager.trackWithScreenName("AppViewScreen", pageScreenName)
        })

        viewModel.requestFeedInfo.observe(this, { feedDetails ->
            orderTask.addTask(TASK_GET_SHARED_FEED_DETAILS) {
                navigation("/feed/feed_details", TASK_GET_SHARED_FEED_DETAILS.toInt()) {
                    withParcelable("request_feed_details", feedDetails)
                    applyDefaultTransition()
                }
            }

        })
        // A count of zero or less removes the Account badge instead of showing it.
        BadgeLiveDataManager.profileBadgeCount.observe(this, Observer { count ->
            if (count > 0) {
                bottomTab?.showSignCountView(this@MainActivity, MainBottomItem.Account.ordinal, count)
            } else {
                bottomTab?.clearSignCountView(MainBottomItem.Account.ordinal)
            }
        })

        // The same rule applies to the Message tab.
        BadgeLiveDataManager.messageBadgeCount.observe(this, Observer { count ->
            if (count > 0) {
                bottomTab?.showSignCountView(this@MainActivity, MainBottomItem.Message.ordinal, count)
            } else {
                bottomTab?.clearSignCountView(MainBottomItem.Message.ordinal)
            }
        })

        LiveEventBus.get(RefreshAccountEvent::class.java).observe(this, Observer {
            viewModel.refreshUser()
        })
    }

    /**
     * Returns the check result unchanged. On false it also queues the location-settings screen
     * rather than opening it right away.
     */
    override fun checkLocationSetting(): Boolean {
        return CheckLocationSettingsActivity.check(this).also {
            if (!it) {
                orderTask.addTask(TASK_FIX_LOCATION_SETTINGS) {
                    navigation(
                        "/main/check_location",
                        TASK_FIX_LOCATION_SETTINGS.toInt()
                    ) {
                        applyNoAnimTransition()
                    }
                }
            }
        }
    }

    /**
     * Tasks queued for the previous intent are dropped here; onResume runs checkTask again and
     * re-adds whatever still applies.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        //清除旧的任务
        orderTask.clear()
    }

    override fun onResume() {
        super.onResume()
        statusBarLightMode()
        checkTask()

        refreshBadge()
    }

    /**
     * Runs on every resume. The fill-info, location and shared-feed steps are queued in that
     * order, and each opens only after the previous one returns RESULT_OK.
     */
    private fun checkTask() {
        if (AccountStore.needFill) {
            orderTask.addTask(TASK_FILL_USER_INFO) {
                navigation("/account/fill", TASK_FILL_USER_INFO.toInt()) {
                    applyNoAnimTransition()
                }
            }
        }
        checkLocationSetting()

        viewModel.getShareFeedInfo()
    }

    /**
     * Reads the cached account, so the counts are only as fresh as the last refreshUser.
     */
    private fun refreshBadge() {
        //消息未查看小红点
        BadgeLiveDataManager.chatBadgeCount.value = IMClient.newMessageUnViewedCount()
        val account = AccountStore.get()
        val badge = account.badgeCount
        BadgeLiveDataManager.profileBadgeCount.value = badge.newFollowerCnt

        //Feed回复小红点
        BadgeLiveDataManager.feedActivityBadgeCount.value = badge.newFeedNotifyCnt
    }


    /**
     * Only RESULT_OK advances the queue; a cancelled or failed step leaves the remaining tasks
     * waiting. The request codes are the task ids as Int, so they must match the codes passed to
     * navigation.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                TASK_FILL_USER_INFO.toInt(),
                TASK_FIX_LOCATION_SETTINGS.toInt(),
                TASK_GET_SHARED_FEED_DETAILS.toInt() -> orderTask.doNextTask()
            }
        }
    }
}
