/*
 * Edits an "about me" text for one step of a multi-page profile fill flow. The input's LiveData
 * drives everything: each change is trimmed, written to the current page's uploadValue, and used
 * to set the shared next-button state. On creation and on every resume, the field is refilled from
 * uploadValue, so the text survives leaving and returning to this page.
 */
package com.belvatix.module.account.ui.fragment

import android.os.Bundle
import com.quavimex.arch.core.base.binding.DataBindingConfig
import com.belvatix.module.account.BR
import com.belvatix.module.account.R
import com.belvatix.module.account.databinding.AccountFillAboutFragmentBinding
import com.belvatix.module.account.viewmodel.AccountFillPageViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class AccountAboutFragment : AccountFillBaseFragment<AccountFillAboutFragmentBinding>(R.layout.account_fill_about_fragment) {

    private val viewModel by viewModel<AccountFillPageViewModel>()

    override fun getDataBindConfig(): DataBindingConfig {
        return DataBindingConfig(BR.viewModel, viewModel)
            .addBindingParam(BR.model, getCurrentFillPageInfo())
    }

    override fun initView(savedInstanceState: Bundle?) {
        viewModel.inputEditHint.value = getString(R.string.res_profile_about_me_hint)

        val value = getCurrentFillPageInfo().uploadValue
        // A null uploadValue becomes an empty string, which the observer then turns into a
        // disabled next button.
        viewModel.inputEditText.value = value?.toString() ?: ""
    }

    override fun onResume() {
        super.onResume()
        val value = getCurrentFillPageInfo().uploadValue
        // Reloading on resume puts back what the page already stored, and that again passes
        // through the observer's length check.
        viewModel.inputEditText.value = value?.toString() ?: ""
    }

    override fun dataObserver() {
        super.dataObserver()

        viewModel.inputEditText.observe(this) {
            val trim = it.trim().toString()
            getCurrentFillPageInfo().uploadValue = trim
            // For example, "  hi  " trims to "hi" (length 2) and enables the button, a blank entry
            // trims to length 0 and disables it, and 141 characters disables it.
            userFillViewModel.nextButtonEnable.value = trim.length in 1..140
        }
    }

    override fun getUserFillType(): String {
        return "about_me"
    }
}
