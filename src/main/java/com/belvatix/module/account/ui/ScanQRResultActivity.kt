/*
 * Shows the profile of a user reached by scanning a QR code, with a follow button and a link to
 * the full profile. The binding init lambda first calls routerInject() to fill user from the
 * launch intent, then sets the following flag and the views from it. ProxyEvent turns clicks into
 * navigation or a follow request, and each userMatched emission opens the matched screen.
 */
package com.belvatix.module.account.ui

import com.alibaba.android.arouter.facade.annotation.Route
import com.belvatix.api.RouterActivityPath
import android.graphics.Typeface
import android.os.Bundle
import android.text.style.StyleSpan
import android.view.View
import com.quavimex.arch.core.base.binding.DataBindingConfig
import com.quavimex.arch.core.common.ext.applySpanV2
import com.quavimex.arch.core.common.ext.load
import com.quavimex.arch.core.common.ext.runTransitionExitAnim
import com.quavimex.arch.core.common.ext.setupTopBar
import com.quavimex.arch.core.common.ext.statusBarLightMode
import com.quavimex.arch.core.data.account.model.UserProfileModel
import com.quavimex.arch.core.mvvm.DataBindingActivity
import com.belvatix.api.applyDefaultTransition
import com.belvatix.api.navigation
import com.belvatix.api.routerInject
import com.belvatix.module.account.BR
import com.belvatix.module.account.R
import com.belvatix.module.account.databinding.AccountScanQrResultActivityBinding
import com.belvatix.module.account.viewmodel.AccountQRViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

@Route(path = RouterActivityPath.Account.PAGER_SETTINGS_SCAN_QR_RESULT)
class ScanQRResultActivity :
    DataBindingActivity<AccountScanQrResultActivityBinding>(R.layout.account_scan_qr_result_activity) {

    // Filled in by ScanQRResultActivity$$ARouter$$Autowired from the "scan_qr_result_profile" extra
    lateinit var user: UserProfileModel

    private val viewModel by viewModel<AccountQRViewModel>()

    override fun getDataBindConfig(): DataBindingConfig {
        return DataBindingConfig(BR.viewModel, viewModel)
            .addBindingParam(BR.proxyEvent, ProxyEvent())
    }

    override fun initWindow() {
        statusBarLightMode()
    }

    override fun getInitBinding(): (AccountScanQrResultActivityBinding) -> Unit {
        return {
            // Must run before any read of user below; if the extra is missing, user stays unset
            // and the first read throws UninitializedPropertyAccessException.
            routerInject()

            // iLiked is treated as a flag, so any non-zero value, such as 1, starts the screen as
            // already following.
            viewModel.following.value = user.iLiked != 0

            it.qrAvatarImage.load(user.getUserSmallAvatar())
            it.qrUsernameText.text = user.username
            it.qrUserinfoText.text = user.getGenderAndAge()

            // The span lambda ignores both of its arguments and always returns a single bold
            // StyleSpan.
            it.qrFollowedText.text = getString(
                R.string.res_account_qr_following_format,
                user.username
            ).applySpanV2 { _, _ -> arrayOf<Any>(StyleSpan(Typeface.BOLD)) }

            it.qrViewProfile.paint.isUnderlineText = true
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        setupTopBar()
    }

    override fun dataObserver() {
        super.dataObserver()

        // Passes the emitted profile, not user, as user_profile.
        viewModel.userMatched.observe(this) {
            navigation("/match/matched") {
                withParcelable("user_profile", it)
                applyDefaultTransition()
            }
        }
    }

    override fun finish() {
        super.finish()

        // Runs after super.finish(), so every call to finish plays the exit transition.
        runTransitionExitAnim()
    }

    /**
     * Bound to the layout as proxyEvent; clicks on views other than the two handled ids do
     * nothing.
     */
    inner class ProxyEvent {

        fun clickView(view: View) {
            when (view.id) {

                R.id.qr_view_profile -> {
                    navigation("/match/profile") {
                        withParcelable("user_profile", user)
                        applyDefaultTransition()
                    }
                }

                R.id.qr_follow_btn -> {
                    viewModel.follow(user)
                }
            }
        }
    }

}
