/*
 * Shows an on/off row for each of five notification settings. Each row starts from the cached
 * account settings, and the edited values are sent when the top bar's done action is tapped. Child
 * clicks on a row's off and on buttons set its NotificationModel.isOn and redraw that row. The
 * done action reads every model back into a map, keyed by setting name, for
 * viewModel.updateSetting. The view model and adapter are also passed to the data-binding layout
 * as its viewModel and adapter variables.
 */
package com.belvatix.module.account.ui

import com.alibaba.android.arouter.facade.annotation.Route
import com.belvatix.api.RouterActivityPath
import android.os.Bundle
import android.view.View
import com.quavimex.arch.core.base.binding.DataBindingConfig
import com.quavimex.arch.core.common.ext.runTransitionExitAnim
import com.quavimex.arch.core.common.ext.setupTopBar
import com.quavimex.arch.core.common.ext.statusBarLightMode
import com.quavimex.arch.core.data.account.AccountStore
import com.quavimex.arch.core.mvvm.DataBindingActivity
import com.belvatix.module.account.BR
import com.belvatix.module.account.R
import com.belvatix.module.account.databinding.AccountNotificationActivityBinding
import com.belvatix.module.account.ui.adapter.NotificationAdapter
import com.belvatix.module.account.ui.adapter.NotificationModel
import com.belvatix.module.account.viewmodel.NotificationViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 *@description: 通知设置
 */
@Route(path = RouterActivityPath.Account.PAGER_SETTINGS_NOTIFICATION)
class NotificationActivity : DataBindingActivity<AccountNotificationActivityBinding>(R.layout.account_notification_activity) {

    private val viewModel: NotificationViewModel by viewModel()

    private val adapter = NotificationAdapter()

    override fun getDataBindConfig(): DataBindingConfig {
        return DataBindingConfig(BR.viewModel, viewModel)
            .addBindingParam(BR.adapter, adapter)
    }

    override fun initWindow() {
        statusBarLightMode()
    }

    override fun init(savedInstanceState: Bundle?) {
        // Every row goes into the map whether or not it changed, so the map always holds five
        // entries, e.g. "match_notification" to true.
        setupTopBar(getString(R.string.res_account_settings_notification), actionStr = getString(R.string.res_done), hasLeftButton = true, rightFunc = {
            val map = mutableMapOf<String, Boolean>()
            adapter.data.forEach {
                map[it.key] = it.isOn
            }
            viewModel.updateSetting(map)
        })

        val list = arrayListOf<NotificationModel>()
        // The settings hold int flags, and a row starts on only when its flag equals 1. Any other
        // value, such as 0 or 2, shows as off. The second argument is the key that updateSetting
        // receives for that row.
        AccountStore.get().settings.also { setting ->
            list.add(NotificationModel(getString(R.string.res_account_settings_new_friends), "match_notification", setting.matchNotification == 1))
            list.add(NotificationModel(getString(R.string.res_account_settings_new_messages), "message_notification", setting.messageNotification == 1))
            list.add(NotificationModel(getString(R.string.res_account_settings_new_followers), "liked_me_notification", setting.likedMeNotification == 1))
            list.add(NotificationModel(getString(R.string.res_account_settings_new_post_likes), "post_like_notification", setting.postLikeNotification == 1))
            list.add(NotificationModel(getString(R.string.res_account_settings_new_post_comments), "post_comment_notification", setting.postCommentNotification == 1))
        }

        adapter.setNewInstance(list)
        // A click on any other child view leaves isOn unchanged but still redraws the row.
        adapter.setOnItemChildClickListener { _, view, position ->
            adapter.getItem(position).also { model ->
                when(view.id) {
                    R.id.notification_off_btn -> {
                        model.isOn = false
                    }
                    R.id.notification_on_btn -> {
                        model.isOn = true
                    }
                }
                adapter.notifyItemChanged(position)
            }
        }
    }

    override fun finish() {
        super.finish()
        runTransitionExitAnim()
    }

    inner class ProxyEvent {
        fun clickView(view: View) {
        }

    }
}
