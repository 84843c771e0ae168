/*
 * A one-line editor for a profile field chosen by the "edit_type" extra. Setup injects the extras,
 * titles the bar by type and prefills the input. The "Done" action checks the trimmed input and,
 * if it passes, returns it with RESULT_OK and closes. If the input fails the check, the screen
 * stays open and no result is set.
 */
package com.belvatix.module.account.ui

import com.alibaba.android.arouter.facade.annotation.Route
import com.belvatix.api.RouterActivityPath
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import by.kirich1409.viewbindingdelegate.viewBinding
import com.quavimex.arch.core.base.BaseActivity
import com.quavimex.arch.core.common.ext.runTransitionExitAnim
import com.quavimex.arch.core.common.ext.setupTopBar
import com.quavimex.arch.core.common.ext.statusBarLightMode
import com.belvatix.api.routerInject
import com.belvatix.module.account.R
import com.belvatix.module.account.databinding.AccountEdittextActivityBinding

@Route(path = RouterActivityPath.Account.PAGER_EDIT_TEXT)
class EditTextActivity : BaseActivity(R.layout.account_edittext_activity) {

    // filled from the "edit_text_value" extra by EditTextActivity$$ARouter$$Autowired
    lateinit var mText: String

    // filled from the "edit_type" extra by EditTextActivity$$ARouter$$Autowired
    lateinit var mType: String

    private val binding: AccountEdittextActivityBinding by viewBinding(AccountEdittextActivityBinding::bind)

    override fun initWindow() {
        statusBarLightMode()
    }

    override fun initView(savedInstanceState: Bundle?) {
        // This must run before mType or mText is read. Both are lateinit and get their values only
        // from this injection.
        routerInject()

        // Any type other than "work" or "username" gets the literal title "Other".
        val txt = when (mType) {
            "work" -> getString(R.string.res_profile_work)
            "username" -> getString(R.string.res_profile_name)
            else -> "Other"
        }
        val txtDone = getString(R.string.res_done)
        // The trimmed input must be at most 24 characters for "work" and 3 to 12 for "username".
        // For example, "  ab " trims to "ab", which is 2 characters and so rejected as a username.
        // Any other type never passes.
        setupTopBar(txt, actionStr = txtDone, rightFunc = {
            val inputTxt = binding.profileInputEdit.text.toString().trim()

            val valid = when (mType) {
                "work" -> inputTxt.length <= 24
                "username" -> inputTxt.length in 3..12
                else -> false
            }

            if (valid) {
                // The type is sent back with the text so the caller can tell which field changed.
                // The text's key is "edit_text", not the incoming "edit_text_value".
                val intent = Intent().apply {
                    putExtra("edit_type", mType)
                    putExtra("edit_text", inputTxt)
                }
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        })

        // The input starts with the injected value, so Done with no edits returns that same value
        // trimmed.
        binding.profileInputEdit.setText(mText)

    }

    override fun finish() {
        super.finish()
        runTransitionExitAnim()
    }
}
