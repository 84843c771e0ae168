/*
 * Shows the connected-accounts screen, where the user links or unlinks a Facebook account. The
 * layout gets the view model and a ProxyEvent, and its toggle calls switchConnect, which branches
 * on viewModel.connected. When connected, a confirmation dialog offers disconnect or cancel, and
 * only the disconnect action calls viewModel.disConnect. When not connected, the Facebook login
 * starts, and a successful login passes its token to viewModel.connect.
 */
package com.belvatix.module.account.ui

import com.alibaba.android.arouter.facade.annotation.Route
import com.belvatix.api.RouterActivityPath
import android.os.Bundle
import android.widget.LinearLayout
import com.quavimex.arch.core.base.binding.DataBindingConfig
import com.quavimex.arch.core.common.ext.runTransitionExitAnim
import com.quavimex.arch.core.common.ext.setupTopBar
import com.quavimex.arch.core.common.ext.statusBarLightMode
import com.quavimex.arch.core.common.facebook.FacebookManager
import com.quavimex.arch.core.common.facebook.FacebookProxyResultCallback
import com.quavimex.arch.core.common.ui.dialog.CupertinoDialogBuilder
import com.quavimex.arch.core.mvvm.DataBindingActivity
import com.belvatix.module.account.BR
import com.belvatix.module.account.R
import com.belvatix.module.account.databinding.AccountConnectActivityBinding
import com.belvatix.module.account.viewmodel.ConnectViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

@Route(path = RouterActivityPath.Account.PAGER_CONNECT)
class ConnectActivity :
    DataBindingActivity<AccountConnectActivityBinding>(R.layout.account_connect_activity) {
    /**
     * Koin supplies the view model, scoped to this activity, so binding, the dialog and the login
     * callback all act on the same instance.
     */
    private val viewModel: ConnectViewModel by viewModel()

    /**
     * Registers the view model and a new ProxyEvent as the layout's viewModel and proxyEvent
     * variables; the layout reaches switchConnect only through this.
     */
    override fun getDataBindConfig(): DataBindingConfig {
        return DataBindingConfig(BR.viewModel, viewModel)
            .addBindingParam(BR.proxyEvent, ProxyEvent())
    }

    override fun initWindow() {
        statusBarLightMode()
    }

    override fun init(savedInstanceState: Bundle?) {
        setupTopBar(
            getString(R.string.res_account_settings_connected_accounts),
            hasLeftButton = true
        )
    }

    /**
     * The exit animation runs after super.finish(), so every path that finishes this screen leaves
     * with the same transition.
     */
    override fun finish() {
        super.finish()
        runTransitionExitAnim()
    }

    private fun innerFacebookLogin() {
        // Only onSuccess is overridden, so any other login outcome is left to
        // FacebookProxyResultCallback and never reaches the view model.
        FacebookManager.authLogin(this, object : FacebookProxyResultCallback() {
            override fun onSuccess(token: String) {
                viewModel.connect(token)
            }
        })
    }

    private fun disConnectDialog() {
        CupertinoDialogBuilder(this)
            .setTitle(R.string.res_account_settings_disconnect_facebook_title)
            .setMessage(R.string.res_account_settings_disconnect_facebook_desc)
            .setActionContainerOrientation(LinearLayout.VERTICAL)
            .addCupertinoAction(R.string.res_account_settings_disconnect_facebook) { dialog, _ ->
                dialog.dismiss()
                // The dialog is dismissed first; the cancel action only dismisses and never calls
                // disConnect.
                viewModel.disConnect()
            }
            .addCupertinoAction(R.string.res_cancel) { dialog, _ ->
                dialog.dismiss()
            }
            .show()
    }

    /**
     * Inner so it can read viewModel and call the private helpers; one instance is created per
     * getDataBindConfig call.
     */
    inner class ProxyEvent {
        fun switchConnect() {
            // Already connected: ask before disconnecting; otherwise start the Facebook login
            if (viewModel.connected.value) {
                disConnectDialog()
            } else {
                innerFacebookLogin()
            }
        }
    }
}
