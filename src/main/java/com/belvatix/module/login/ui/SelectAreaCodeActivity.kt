/*
 * Shows a scrollable list of phone country codes and hands the chosen one back to the caller
 * through the SelectAreaCodeResult contract. The lazily built adapter is shared by the binding
 * config, the text watcher and the initial scroll. Its list therefore comes from the view model
 * once, and every later filter works on that same adapter. The caller's country symbol arrives as
 * an intent extra and decides where the list first scrolls. A tap on a row sets RESULT_OK with
 * that item and closes the screen.
 */
package com.belvatix.module.login.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import androidx.activity.result.contract.ActivityResultContract
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import com.quavimex.arch.core.base.binding.DataBindingConfig
import com.quavimex.arch.core.common.dp
import com.quavimex.arch.core.common.ext.setupTopBar
import com.quavimex.arch.core.common.ext.statusBarLightMode
import com.quavimex.arch.core.mvvm.DataBindingActivity
import com.belvatix.module.login.BR
import com.belvatix.module.login.PhoneCountryCode
import com.belvatix.module.login.R
import com.belvatix.module.login.databinding.LoginSelectAreaCodeActivityBinding
import com.belvatix.module.login.ui.adapter.PhoneAreaCodeCallback
import com.belvatix.module.login.ui.adapter.PhoneCountryCodeAdapter
import com.belvatix.module.login.viewmodel.SelectAreaCodeViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class SelectAreaCodeActivity : DataBindingActivity<LoginSelectAreaCodeActivityBinding>(R.layout.login_select_area_code_activity) {

    private val viewModel by viewModel<SelectAreaCodeViewModel>()

    override fun getDataBindConfig(): DataBindingConfig {
        return DataBindingConfig(BR.viewModel, viewModel)
            .addBindingParam(BR.proxyEvent, ProxyEvent())
            .addBindingParam(BR.adapter, adapter)
    }

    override fun init(savedInstanceState: Bundle?) {
        setupTopBar(getString(R.string.res_login_select_your_country), hasLeftButton = true)
    }

    override fun initWindow() {
        statusBarLightMode()
        // Zero animation resources switch off the enter transition, and finish does the same for
        // the exit.
        overridePendingTransition(0, 0)
    }

    override fun finish() {
        super.finish()
        // Placed right after super.finish so it replaces the closing transition that finish just
        // started.
        overridePendingTransition(0, 0)
    }

    // region Number List
    private val adapter by lazy {
        PhoneCountryCodeAdapter().apply {
            setSortList(viewModel.phoneCountryCodeList)
            setDiffCallback(PhoneAreaCodeCallback())
            setOnItemClickListener { _, _, position ->
                setResult(Activity.RESULT_OK, Intent().putExtra(RESULT_KEY, getItem(position)))
                finish()
            }
        }
    }
    // endregion

    // region afterTextChanged
    inner class ProxyEvent : TextViewBindingAdapter.AfterTextChanged {
        override fun afterTextChanged(s: Editable?) {
            // Every text change refilters from the full list, and null or empty text restores all
            // items.
            adapter.filter.filter(s?.toString())
        }
    }
    // endregion

    // region InitBinding
    override fun getInitBinding(): (LoginSelectAreaCodeActivityBinding) -> Unit {
        return {
            val countrySymbol = intent.getStringExtra(REQUEST_KEY).orEmpty()
            // Picks the first item whose countrySymbol equals the requested one. If none matches,
            // no scroll happens and the list stays at its start.
            val countryCode = adapter.data.find { it.countrySymbol == countrySymbol }
            if (countryCode != null) {
                val index = adapter.data.indexOf(countryCode)
                // A negative offset puts the item's top 10 dp above the list's top edge, so an
                // item at index 40 with isLetter set sits slightly scrolled past.
                val offset = if (countryCode.isLetter) -10.dp else 0
                (it.rvCountry.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(index, offset)
            }
        }
    }
    // endregion

    // region Activity Result

    class SelectAreaCodeResult : ActivityResultContract<String, PhoneCountryCode?>() {
        override fun createIntent(context: Context, input: String): Intent {
            return Intent(context, SelectAreaCodeActivity::class.java)
                .putExtra(REQUEST_KEY, input)
        }

        override fun parseResult(resultCode: Int, intent: Intent?): PhoneCountryCode? {
            return when (resultCode) {
                // Any other result code, such as a cancelled screen, yields null, as does an
                // intent without the extra.
                Activity.RESULT_OK -> intent?.getParcelableExtra(RESULT_KEY)
                else -> null
            }
        }
    }

    // endregion

    // region Companion
    companion object {
        private const val REQUEST_KEY = "CountryCodeActivity.RequestKey.CountryCode"
        private const val RESULT_KEY = "CountryCodeActivity.ResultKey.PhoneNumber"
    }
    // endregion
}
