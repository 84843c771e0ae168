/*
 * Shows the account's phone number and sends the user to the "/sign/login" route, flagged with
 * "edit_phone", to change it. The number is read from AccountStore on every resume rather than
 * once at setup, so a value changed in that flow shows up when the user comes back. Closing the
 * screen runs the exit transition after the normal finish.
 */
package com.belvatix.module.account.ui

import com.alibaba.android.arouter.facade.annotation.Route
import com.belvatix.api.RouterActivityPath
import android.os.Bundle
import by.kirich1409.viewbindingdelegate.viewBinding
import com.quavimex.arch.core.base.BaseActivity
import com.quavimex.arch.core.common.ext.runTransitionExitAnim
import com.quavimex.arch.core.common.ext.setupTopBar
import com.quavimex.arch.core.common.ext.statusBarLightMode
import com.quavimex.arch.core.data.account.AccountStore
import com.qmuiteam.qmui.kotlin.onClick
import com.belvatix.api.navigation
import com.belvatix.module.account.R
import com.belvatix.module.account.databinding.AccountEditPhoneActivityBinding

@Route(path = RouterActivityPath.Account.PAGER_PHONE)
class EditPhoneActivity : BaseActivity(R.layout.account_edit_phone_activity) {

    private val binding: AccountEditPhoneActivityBinding by viewBinding(AccountEditPhoneActivityBinding::bind)

    override fun initWindow() {
        statusBarLightMode()
    }

    override fun initView(savedInstanceState: Bundle?) {
        setupTopBar(getString(R.string.res_account_settings_phone_number))

        // Tapping the update button opens the login route with edit_phone set to true instead of
        // editing the number on this screen.
        binding.accountPhoneUpdateBtn.onClick {
            this@EditPhoneActivity.navigation("/sign/login") {
                withBoolean("edit_phone", true)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // This read sits in onResume, not initView, so the text refreshes each time this screen
        // returns to the front.
        binding.accountPhoneText.text = AccountStore.get().phone
    }

    override fun finish() {
        // The exit animation is started only after super.finish(), once this activity is already
        // closing.
        super.finish()
        runTransitionExitAnim()
    }
}
