/*
 * Runs the phone-number login screen. It binds LoginViewModel and a ProxyEvent handler into the
 * layout, fills the view model with the edit flag, tip texts and the phone number, then reacts to
 * its LiveData. Picking a country code goes through a result launcher that rewrites the country
 * fields of lastPhoneNumber. Once a number has been sent, back returns to the number step instead
 * of closing the screen. A login success either finishes the screen or opens the main route with a
 * cleared task.
 */
package com.belvatix.module.login.ui

import com.alibaba.android.arouter.facade.annotation.Route
import com.belvatix.api.RouterActivityPath
import android.app.Activity
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.style.StyleSpan
import android.view.inputmethod.EditorInfo
import androidx.activity.result.ActivityResultLauncher
import androidx.databinding.adapters.TextViewBindingAdapter
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.quavimex.arch.core.base.binding.DataBindingConfig
import com.quavimex.arch.core.common.getColorEx
import com.quavimex.arch.core.common.ext.applySpanV2
import com.quavimex.arch.core.common.ext.feedback
import com.quavimex.arch.core.common.ext.getFeedbackTextWhenBlocked
import com.quavimex.arch.core.common.ext.runTransitionEnterAnim
import com.quavimex.arch.core.common.ext.runTransitionExitAnim
import com.quavimex.arch.core.common.ext.setupTopBar
import com.quavimex.arch.core.common.ext.statusBarLightMode
import com.quavimex.arch.core.common.ui.span.TouchableSpan
import com.quavimex.arch.core.mvvm.DataBindingActivity
import com.belvatix.api.applyClearTaskFlag
import com.belvatix.api.applyNoAnimTransition
import com.belvatix.api.navigation
import com.belvatix.api.routerInject
import com.belvatix.module.login.BR
import com.belvatix.module.login.PhoneNumber
import com.belvatix.module.login.R
import com.belvatix.module.login.databinding.LoginActivityBinding
import com.belvatix.module.login.isNullOrEmpty
import com.belvatix.module.login.viewmodel.LoginViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

@Route(path = RouterActivityPath.LOGIN.PAGER_LOGIN)
class LoginActivity : DataBindingActivity<LoginActivityBinding>(R.layout.login_activity) {

    /**
     * Set from the boolean intent extra edit_phone when the activity is injected, and stays false
     * when that extra is absent.
     */
    @JvmField
    @Autowired(name = "edit_phone")
    var editPhoneMode = false // after a successful login, just finish instead of opening the main screen

    private val viewModel: LoginViewModel by viewModel()

    /**
     * Assigned in init, so selectAreaCode must not run before init or reading the lateinit field
     * throws.
     */
    private lateinit var selectAreaCodeLauncher: ActivityResultLauncher<String>

    override fun getDataBindConfig(): DataBindingConfig =
        DataBindingConfig(BR.viewModel, viewModel)
            .addBindingParam(BR.proxyEvent, ProxyEvent())

    override fun getInitBinding(): (LoginActivityBinding.() -> Unit)? = {
        tvOtherLogin.setMovementMethodDefault()
        etPhoneNumber.setRawInputType(InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD)
    }

    override fun initWindow() {
        statusBarLightMode()
        runTransitionEnterAnim()
    }

    override fun init(savedInstanceState: Bundle?) {
        routerInject()
        setupTopBar()
        // Copied after routerInject, so the view model gets the edit flag that came with the
        // intent.
        viewModel.updatePhoneNumber.value = editPhoneMode
        viewModel.requestPhoneNumber(this)
        // Makes the tip text bold with a tappable colored span. Tapping the span closes this
        // screen with RESULT_OK.
        viewModel.loginOtherTips.value = getString(R.string.res_login_with_facebook_tip).applySpanV2 { _, _ ->
            arrayOf(
                StyleSpan(Typeface.BOLD),
                TouchableSpan(getColorEx(R.color.blue2)) {
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            )
        }
        viewModel.phoneLoginTips.value =
            getString(R.string.res_login_with_phone_number_tips, getString(R.string.res_app_name))
        selectAreaCodeLauncher =
            registerForActivityResult(SelectAreaCodeActivity.SelectAreaCodeResult()) {
                if (it != null) {
                    viewModel.lastPhoneNumber.value =
                        (viewModel.lastPhoneNumber.value ?: PhoneNumber()).apply {
                            countryCode = it.countryCode
                            countryCodeIso = it.isoCode
                            countrySymbol = it.countrySymbol
                            phoneNumber = ""
                        }
                }
                // Runs whether or not a country came back, including the null case.
                viewModel.showKeyBoard.value = 100
            }
    }

    override fun dataObserver() {
        viewModel.sentPhoneNumber.observe(this) {
            if (it) {
                // After a number is sent, this asks the view model to reset the code input.
                viewModel.resetInputCode.value = true
            } else {
                // When back on the number step, Continue turns on again only for two or more
                // digits. For example, "12" has length 2 and enables it, while "1" leaves it off.
                viewModel.continueEnabled.value = (viewModel.lastPhoneNumber.value?.phoneNumber?.length ?: 0) > 1
            }
        }
        viewModel.phoneLoginSuccess.observe(this) {
            if (editPhoneMode) {
                finish()
            } else {
                navigation("/main/main") {
                    applyClearTaskFlag()
                    applyNoAnimTransition()
                }
            }
        }
        viewModel.actionSendFeedback.observe(this) {
            // Blank values are ignored, so no feedback mail is built for them.
            if (it.isNotBlank()) {
                feedback(subject = "Feedback from $it", body = getFeedbackTextWhenBlocked(it))
            }
        }
    }

    override fun onBackPressed() {
        // On the code step, back returns to phone entry instead of closing the screen.
        if (viewModel.sentPhoneNumber.value == true) {
            viewModel.sentPhoneNumber.value = false
            return
        }
        super.onBackPressed()
    }

    override fun finish() {
        // The exit animation runs after every finish, including the span tap and the edit-mode
        // success.
        super.finish()
        runTransitionExitAnim()
    }

    inner class ProxyEvent: TextViewBindingAdapter.AfterTextChanged {

        override fun afterTextChanged(s: Editable?) {
            val length = s?.length ?: 0
            // Continue stays off while a code has been sent, and it needs more than one character
            // plus a stored number.
            viewModel.continueEnabled.value =
                viewModel.sentPhoneNumber.value != true &&
                length > 1 && !viewModel.lastPhoneNumber.value.isNullOrEmpty()
        }

        fun selectAreaCode() {
            // Passes the current country symbol, or an empty string when there is no number yet.
            selectAreaCodeLauncher.launch(viewModel.lastPhoneNumber.value?.countrySymbol.orEmpty())
        }

        fun onEditorAction(actionId: Int): Boolean {
            // The send action triggers continue and returns false. Any other action returns true.
            return if (actionId == EditorInfo.IME_ACTION_SEND) {
                false.also { viewModel.clickContinue() }
            } else {
                true
            }
        }

        fun clickContinue() {
            viewModel.clickContinue()
        }

    }
}
