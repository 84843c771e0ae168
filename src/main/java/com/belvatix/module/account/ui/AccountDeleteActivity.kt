/*
 * Shows a list of deletion reasons and, when one is tapped, opens a bottom sheet to confirm
 * deleting the account. The sheet's choices depend on whether the account is already hidden. The
 * view model reports logout through a LiveData, and the observer then leaves for the splash
 * screen.
 */
package com.belvatix.module.account.ui

import com.alibaba.android.arouter.facade.annotation.Route
import com.belvatix.api.RouterActivityPath
import android.os.Bundle
import com.quavimex.arch.core.base.binding.DataBindingConfig
import com.quavimex.arch.core.common.ext.runTransitionExitAnim
import com.quavimex.arch.core.common.ext.setupTopBar
import com.quavimex.arch.core.common.ext.statusBarLightMode
import com.quavimex.arch.core.common.getColorEx
import com.quavimex.arch.core.common.ui.dialog.bottomsheet.BottomListSheetBuilder
import com.quavimex.arch.core.data.account.AccountStore
import com.quavimex.arch.core.mvvm.DataBindingActivity
import com.belvatix.api.applyClearTaskFlag
import com.belvatix.api.applyDefaultTransition
import com.belvatix.api.navigation
import com.belvatix.module.account.BR
import com.belvatix.module.account.R
import com.belvatix.module.account.databinding.AccountDeleteActivityBinding
import com.belvatix.module.account.model.DeleteReasonsModel
import com.belvatix.module.account.ui.adapter.DeleteAdapter
import com.belvatix.module.account.viewmodel.AccountDeleteViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

@Route(path = RouterActivityPath.Account.PAGER_DELETE)
class AccountDeleteActivity : DataBindingActivity<AccountDeleteActivityBinding>(R.layout.account_delete_activity) {

    private val viewModel by viewModel<AccountDeleteViewModel>()

    override fun getDataBindConfig(): DataBindingConfig {
        // Tapping a reason row in the adapter passes its DeleteReasonsModel to showDeleteDialog,
        // so the chosen reason travels with the delete request.
        return DataBindingConfig(BR.viewModel, viewModel).addBindingParam(BR.adapter, DeleteAdapter(this) {
            showDeleteDialog(it)
        })
    }

    override fun initWindow() {
        statusBarLightMode()
    }

    override fun init(savedInstanceState: Bundle?) {
        setupTopBar(getString(R.string.res_account_settings_delete_account2))
    }

    override fun dataObserver() {
        super.dataObserver()
        // Each logout emission opens the splash route with the clear-task flag, so the user cannot
        // go back into account screens.
        viewModel.logout.observe(this) {
            navigation("/splash/splash") {
                applyDefaultTransition()
                applyClearTaskFlag()
            }
        }
    }

    private fun showDeleteDialog(model: DeleteReasonsModel) {
        // A hideFromAll value of 1 means the profile is already hidden, so the pause option is
        // left out and the sheet offers delete only. Any other value shows both options.
        if (AccountStore.get().hideFromAll == 1) {
            // The sheet has a single item, so the click position is ignored and any item click
            // deletes.
            BottomListSheetBuilder.createBottomSheetList(
                this,
                title = getString(R.string.res_account_delete_title_with_hidden_profile),
                description = getString(R.string.res_account_delete_description_with_hidden_profile),
                builderAction = {
                    addItem(getString(R.string.res_account_settings_delete_account2),
                        color = R.color.qmui_config_color_red.getColorEx())
                },
                itemAction = { _, _ ->
                    viewModel.deleteAccount(model)
                }).show()
        } else {
            BottomListSheetBuilder.createBottomSheetList(
                this,
                title = getString(R.string.res_account_delete_title),
                description = getString(R.string.res_account_delete_description),
                builderAction = {
                    addItem(getString(R.string.res_account_settings_pause_account))
                    addItem(getString(R.string.res_account_settings_delete_account2),
                        color = R.color.qmui_config_color_red.getColorEx())
                },
                itemAction = { _, position ->
                    when (position) {
                        // The positions follow the order of the addItem calls above: 0 is pause
                        // (hideProfile) and 1 is delete. Reordering the items requires updating
                        // this mapping.
                        0 -> viewModel.hideProfile()
                        1 -> viewModel.deleteAccount(model)
                    }
                }).show()
        }
    }

    override fun finish() {
        super.finish()
        // Runs after super.finish so the exit transition replaces the default window animation.
        runTransitionExitAnim()
    }
}
