/*
 * One input step serves several fill types, chosen by the type argument. The type sets the hint,
 * the input type and whether the field can be edited. Typed text flows through the page view
 * model's inputEditText. The observer saves it into the current FillPageInfo.uploadValue and
 * updates the shared nextButtonEnable. For "interests" the field becomes a button that opens a
 * picker under request code 14. The result is stored as Pair(key, value), and only the key is
 * shown.
 */
package com.belvatix.module.account.ui.fragment

import android.os.Bundle
import android.text.InputType
import androidx.core.os.bundleOf
import com.quavimex.arch.core.base.binding.DataBindingConfig
import com.quavimex.arch.core.base.result.registerActivityResult
import com.quavimex.arch.core.common.ext.checkEmail
import com.qmuiteam.qmui.kotlin.onClick
import com.belvatix.api.applyDefaultTransition
import com.belvatix.api.navigation
import com.belvatix.module.account.BR
import com.belvatix.module.account.R
import com.belvatix.module.account.databinding.AccountFillInputFragmentBinding
import com.belvatix.module.account.viewmodel.AccountFillPageViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class AccountInputFragment :
    AccountFillBaseFragment<AccountFillInputFragmentBinding>(R.layout.account_fill_input_fragment) {

    companion object {
        /**
         * The key is later read back by getUserFillType, so it must match some
         * FillPageInfo.uploadKey, or getCurrentFillPageInfo throws.
         */
        fun newInstance(key: String): AccountInputFragment {
            return AccountInputFragment().apply {
                arguments = bundleOf(ARGUMENTS_KEY_TYPE to key)
            }
        }
    }

    /**
     * Scoped to this fragment alone, unlike the activity-shared userFillViewModel.
     */
    val viewModel: AccountFillPageViewModel by viewModel()

    override fun getDataBindConfig(): DataBindingConfig {
        return DataBindingConfig(BR.viewModel, viewModel)
            .addBindingParam(BR.model, getCurrentFillPageInfo())
    }

    override fun getInitBinding(): AccountFillInputFragmentBinding.() -> Unit {
        return {
            // Handing the field to the base class turns on its keyboard show/hide handling.
            editText = accountFillInputEdit
            val type = getUserFillType()
            // A type not listed here keeps the layout's own hint and input type.
            when (type) {
                "new_email" -> {
                    accountFillInputEdit.setHint(R.string.res_account_fill_email_hint)
                    accountFillInputEdit.inputType =
                        InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                }
                "username" -> {
                    accountFillInputEdit.setHint(R.string.res_account_fill_name_hint)
                    accountFillInputEdit.inputType = InputType.TYPE_CLASS_TEXT
                }
                "interests", "birthday" -> {
                    // Both types make the field read-only, but the click handler below acts only
                    // for "interests".
                    accountFillInputEdit.setLongClickable(false)
                    accountFillInputEdit.setFocusable(false)
                    accountFillInputEdit.setFocusableInTouchMode(false)
                    accountFillInputEdit.onClick {
                        when (type) {
                            "interests" -> {
                                // Registered with the same request code 14 passed to navigation
                                // below. Missing extras become empty strings.
                                registerActivityResult(14) { event ->
                                    event.data?.run {
                                        val key = getStringExtra("edit_interests_key").orEmpty()
                                        val value = getStringExtra("edit_interests_value").orEmpty()
                                        getCurrentFillPageInfo().uploadValue = Pair(key, value)
                                        this@AccountInputFragment.viewModel.inputEditText.value = key
                                    }
                                }
                                navigation(
                                    "/account/interests",
                                    14
                                ) {
                                    // This preselects the current choice. If uploadValue is
                                    // Pair("music", "Music"), "Music" is sent; if it is null or
                                    // not a Pair, an empty string is sent.
                                    val value = getCurrentFillPageInfo().uploadValue
                                    withString(
                                        "edit_interests_value",
                                        runCatching {
                                            (value as Pair<*, *>).second as String
                                        }.getOrDefault("")
                                    )
                                    applyDefaultTransition()
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        //每次加载判断回传值
        viewModel.inputEditText.value = getCurrentFillPageInfo().uploadValue?.toString().orEmpty()
    }

    override fun onResume() {
        super.onResume()
        // If uploadValue is Pair("music", "Music"), the field shows "music". A missing or non-Pair
        // value shows an empty string.
        if (getUserFillType() == "interests") {
            //interests的值为 key to content，取key值用于回显
            val value = getCurrentFillPageInfo().uploadValue
            viewModel.inputEditText.value =
                runCatching {
                    (value as Pair<*, *>).first as String
                }.getOrDefault("")
        } else {
            viewModel.inputEditText.value = getCurrentFillPageInfo().uploadValue?.toString().orEmpty()
        }
    }

    override fun dataObserver() {
        super.dataObserver()
        // Runs on every text change, including the values set in initView and onResume.
        viewModel.inputEditText.observe(this) {
            val content = it.trim()
            // For these two types the field text is not written back, so an interests Pair set by
            // the picker result is not replaced by its displayed key.
            if (getUserFillType() != "height_inches" && getUserFillType() != "interests") {
                getCurrentFillPageInfo().uploadValue = content
            }
            when (getUserFillType()) {
                //1.这里要注意需要保存上传值的页面
                "username" -> {
                    //拿到Activity上的viewModel,监听是否能跳转下一步
                    userFillViewModel.nextButtonEnable.value = content.length in 3..10
                }
                "new_email" -> {
                    //拿到Activity上的viewModel,监听是否能跳转下一步
                    userFillViewModel.nextButtonEnable.value =
                        content.isEmpty() || (content.isNotEmpty() && content.checkEmail())
                }
                "interests" -> {
                    // Types not matched here leave nextButtonEnable unchanged.
                    userFillViewModel.nextButtonEnable.value = true
                }
            }
        }
    }
}
