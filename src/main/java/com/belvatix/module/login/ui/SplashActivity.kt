/*
 * Decides, after a fixed splash delay, whether a signed-in user goes straight to the main screen,
 * refreshes an expired session first, or is shown the login buttons and the terms text. init
 * builds the clickable terms and policy text for the view model and registers the phone-login
 * result handler. The binding initializer runs the timed routing, and dataObserver turns view
 * model events into navigation, feedback or revealed controls. ProxyEvent is handed to the layout
 * binding as proxyEvent. A successful phone login chains into the Facebook login, which ends in
 * the same loginSuccess navigation.
 */
package com.belvatix.module.login.ui

import com.alibaba.android.arouter.facade.annotation.Route
import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.style.StyleSpan
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import com.facebook.FacebookException
import com.gyf.immersionbar.ktx.showStatusBar
import com.quavimex.arch.core.base.binding.DataBindingConfig
import com.quavimex.arch.core.common.AppManager
import com.quavimex.arch.core.common.getColorEx
import com.quavimex.arch.core.common.ext.applySpanV2
import com.quavimex.arch.core.common.ext.fadeIn
import com.quavimex.arch.core.common.ext.feedback
import com.quavimex.arch.core.common.ext.getFeedbackTextWhenBlocked
import com.quavimex.arch.core.common.ext.gone
import com.quavimex.arch.core.common.ext.statusBarLightMode
import com.quavimex.arch.core.common.ext.visible
import com.quavimex.arch.core.common.facebook.FacebookManager
import com.quavimex.arch.core.common.facebook.FacebookProxyResultCallback
import com.quavimex.arch.core.common.ui.span.TouchableSpan
import com.quavimex.arch.core.common.ui.toast
import com.quavimex.arch.core.data.account.AccountStore
import com.quavimex.arch.core.data.cache.LoginCache
import com.quavimex.arch.core.mvvm.DataBindingActivity
import com.qmuiteam.qmui.util.QMUIColorHelper
import com.belvatix.api.RouterActivityPath
import com.belvatix.api.applyClearTaskFlag
import com.belvatix.api.applyDefaultTransition
import com.belvatix.api.applyFadeInAnimTransition
import com.belvatix.api.applyNoAnimTransition
import com.belvatix.api.applySingleTopTaskFlag
import com.belvatix.api.navigation
import com.belvatix.api.withParam
import com.belvatix.module.login.BR
import com.belvatix.module.login.R
import com.belvatix.module.login.databinding.LoginSplashActivityBinding
import com.belvatix.module.login.viewmodel.SplashViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import me.jessyan.autosize.AutoSize
import me.jessyan.autosize.internal.CancelAdapt
import org.koin.androidx.viewmodel.ext.android.viewModel

@Route(path = RouterActivityPath.SPLASH.PAGER_SPLASH)
class SplashActivity : DataBindingActivity<LoginSplashActivityBinding>(R.layout.login_splash_activity),
    CancelAdapt {

    private val viewModel: SplashViewModel by viewModel()

    /**
     * Assigned only in init, so ProxyEvent.phoneLogin must not run before init has finished.
     */
    private lateinit var phoneLoginLauncher: ActivityResultLauncher<Intent>

    /**
     * Exposes both the view model and a ProxyEvent to the layout under their BR names.
     */
    override fun getDataBindConfig(): DataBindingConfig = DataBindingConfig(BR.viewModel, viewModel)
        .addBindingParam(BR.proxyEvent, ProxyEvent())

    override fun initWindow() {
        statusBarLightMode()
    }

    /**
     * The login controls start hidden and are revealed only for signed-out users or after a failed
     * token refresh. The coroutine runs in lifecycleScope, so the 2.5 s wait is cancelled if the
     * activity is destroyed.
     */
    override fun getInitBinding(): LoginSplashActivityBinding.() -> Unit = {
        tvTermsOrPolicy.setMovementMethodDefault()
        btnLogin.gone()
        btnFacebook.gone()
        tvTermsOrPolicy.gone()
        lifecycleScope.launch {
            delay(2500L)
            if (AccountStore.isLogin()) {
                // A refresh is tried only when a refresh token is stored and the cookies are
                // reported expired. With a blank token the user goes to the main screen even if
                // the cookies have expired. The refresh result arrives through refreshTokenSuccess
                // or refreshTokenFailure in dataObserver.
                if (LoginCache.refreshToken.isNotBlank() && this@SplashActivity.viewModel.currentCookiesIsExpired(this@SplashActivity)) {
                    this@SplashActivity.viewModel.refreshToken(LoginCache.refreshToken)
                } else {
                    this@SplashActivity.navigation("/main/main") {
                        applySingleTopTaskFlag()
                        applyFadeInAnimTransition()
                    }
                }
            } else {
                showStatusBar()
                // The activity implements CancelAdapt, and on this signed-out path the density
                // conversion is applied explicitly before the controls appear.
                AutoSize.autoConvertDensityOfGlobal(this@SplashActivity)
                // Each control fades in over 600 ms, starting from alpha 0.
                btnLogin.visible().fadeIn(600L, 0f)
                btnFacebook.visible().fadeIn(600L, 0f)
                tvTermsOrPolicy.visible().fadeIn(600L, 0f)
            }
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        intent.extras?.let {
            if (it.isEmpty.not()) {
                // A launch carrying non-empty extras, while the user is signed in and the main
                // activity is still held by AppManager, closes the splash at once. The return also
                // skips the span setup and the launcher registration below.
                if (AccountStore.isLogin() && AppManager.findActivity("com.belvatix.module.main.ui.MainActivity") != null) {
                    finish()
                    return
                }
            }
        }
        // applySpanV2 calls back with a flag and the matched text. Flag 1 links to the terms page
        // and any other flag links to the privacy page. Both links use black text with a
        // half-alpha pressed colour and bold style, and pass the matched text together with the
        // page address to the web route.
        viewModel.policeTips.value = getString(R.string.res_login_tips).applySpanV2 { flag, content ->
            when (flag) {
                1 -> arrayOf(TouchableSpan(
                    getColorEx(R.color.black_1), QMUIColorHelper.setColorAlpha(
                    getColorEx(R.color.black_1), 0.5f
                ), onClick = {
                    navigation("/web/web") {
                        applyDefaultTransition()
                        withParam(
                            RouterActivityPath.WEB.WebRouterParam(
                                content,
                                "https://www.translator.example/terms.html?app_type=1&is_text_page=1"
                            )
                        )
                    }
                }), StyleSpan(Typeface.BOLD))
                else -> arrayOf(TouchableSpan(
                    getColorEx(R.color.black_1), QMUIColorHelper.setColorAlpha(
                    getColorEx(R.color.black_1), 0.5f
                ), onClick = {
                    navigation("/web/web") {
                        applyDefaultTransition()
                        withParam(
                            RouterActivityPath.WEB.WebRouterParam(
                                content,
                                "https://www.translator.example/privacy.html?app_type=1&is_text_page=1"
                            )
                        )
                    }
                }), StyleSpan(Typeface.BOLD))
            }
        }

        // An OK result from the login screen starts the Facebook login after a short delay
        phoneLoginLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                lifecycleScope.launch {
                    delay(500L)
                    innerFacebookLogin()
                }
            }
        }
    }

    override fun dataObserver() {
        super.dataObserver()

        viewModel.loginSuccess.observe(this) {
            navigation("/main/main") {
                // Clearing the task stops Back from returning to the splash. The refresh-success
                // handler below navigates the same way.
                applyClearTaskFlag()
                applyNoAnimTransition()
            }
        }

        viewModel.actionSendFeedback.observe(this) {
            // Blank values are ignored, and a non-blank value is used in the subject and the body
            // text.
            if (it.isNotBlank()) {
                feedback(subject = "Feedback from $it", body = getFeedbackTextWhenBlocked(it))
            }
        }

        viewModel.refreshTokenSuccess.observe(this) {
            navigation("/main/main") {
                applyClearTaskFlag()
                applyNoAnimTransition()
            }
        }

        // Reveals the same controls as the signed-out path. Clearing the stored refresh token
        // means the next launch skips the refresh branch and, if still signed in, goes straight to
        // the main screen.
        viewModel.refreshTokenFailure.observe(this) {
            binding.btnLogin.visible().fadeIn(600L, 0f)
            binding.btnFacebook.visible().fadeIn(600L, 0f)
            binding.tvTermsOrPolicy.visible().fadeIn(600L, 0f)
            LoginCache.refreshToken = ""
        }
    }

    /**
     * The Facebook token is handed to the view model, and a successful login comes back through
     * loginSuccess. On error, the base handler runs first, then the trace is printed and a
     * network-error toast is shown.
     */
    private fun innerFacebookLogin() {
        FacebookManager.authLogin(this, object : FacebookProxyResultCallback() {
            override fun onSuccess(token: String) {
                viewModel.facebookLogin(token)
            }

            override fun onError(error: FacebookException) {
                super.onError(error)
                error.printStackTrace()
                toast(R.string.network_error)
            }
        })
    }

    /**
     * An inner class, so its handlers can reach the activity's launcher and context.
     */
    inner class ProxyEvent {

        fun phoneLogin() {
            phoneLoginLauncher.launch(Intent(this@SplashActivity, LoginActivity::class.java))
        }

        fun facebookLogin() {
            innerFacebookLogin()
        }
    }

}
