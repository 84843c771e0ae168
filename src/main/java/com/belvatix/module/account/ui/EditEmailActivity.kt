/*
 * Shows an email-editing screen bound to EditEmailViewModel. The layout gets the view model and a
 * ProxyEvent, whose sendEmail hands straight to viewModel.sendEmail. While the activity's
 * lifecycle is active, each change to viewModel.email calls viewModel.textChanged, so typing is
 * reported to the view model.
 */
package com.belvatix.module.account.ui

import com.alibaba.android.arouter.facade.annotation.Route
import com.belvatix.api.RouterActivityPath
import android.os.Bundle
import com.quavimex.arch.core.base.binding.DataBindingConfig
import com.quavimex.arch.core.common.ext.runTransitionExitAnim
import com.quavimex.arch.core.common.ext.setupTopBar
import com.quavimex.arch.core.common.ext.statusBarLightMode
import com.quavimex.arch.core.mvvm.DataBindingActivity
import com.belvatix.module.account.BR
import com.belvatix.module.account.R
import com.belvatix.module.account.databinding.AccountEditEmailActivityBinding
import com.belvatix.module.account.viewmodel.EditEmailViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

@Route(path = RouterActivityPath.Account.PAGER_EMAIL)
class EditEmailActivity :
    DataBindingActivity<AccountEditEmailActivityBinding>(R.layout.account_edit_email_activity) {

    private val viewModel: EditEmailViewModel by viewModel()

    override fun getDataBindConfig(): DataBindingConfig {
        return DataBindingConfig(BR.viewModel, viewModel)
            .addBindingParam(BR.proxyEvent, ProxyEvent())
    }

    override fun initWindow() {
        statusBarLightMode()
    }

    override fun init(savedInstanceState: Bundle?) {
        setupTopBar(getString(R.string.res_account_settings_email), hasLeftButton = true)
    }

    /**
     * super runs first so the base class's observers stay in place; the observer is tied to this
     * activity and stops with its lifecycle.
     */
    override fun dataObserver() {
        super.dataObserver()
        viewModel.email.observe(this) {
            viewModel.textChanged()
        }
    }

    /**
     * Runs the exit transition after super.finish(), as the other account screens do.
     */
    override fun finish() {
        super.finish()
        runTransitionExitAnim()
    }

    /**
     * Inner so it can reach viewModel; the layout calls sendEmail through the proxyEvent variable.
     */
    inner class ProxyEvent {
        fun sendEmail() {
            viewModel.sendEmail()
        }
    }
}
