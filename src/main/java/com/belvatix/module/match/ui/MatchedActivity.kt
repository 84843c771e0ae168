package com.belvatix.module.match.ui

import com.alibaba.android.arouter.facade.annotation.Route
import com.belvatix.api.RouterActivityPath
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.animation.OvershootInterpolator
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat.Type
import by.kirich1409.viewbindingdelegate.internal.findRootView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.galbeto.im.core.MessageCenter
import com.galbeto.im.core.storage.StorageManager
import com.galbeto.im.enums.MessageType
import com.galbeto.im.model.Message
import com.quavimex.arch.core.base.BaseActivity
import com.quavimex.arch.core.common.ext.load
import com.quavimex.arch.core.common.ext.runTransitionExitAnim
import com.quavimex.arch.core.common.ext.setupTopBar
import com.quavimex.arch.core.common.ext.showRateUsDialog
import com.quavimex.arch.core.common.ext.statusBarLightMode
import com.quavimex.arch.core.data.account.AccountStore
import com.quavimex.arch.core.data.account.model.UserProfileModel
import com.qmuiteam.qmui.kotlin.onClick
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.belvatix.api.routerInject
import com.belvatix.module.match.R
import com.belvatix.module.match.databinding.MatchMatchedActivityBinding
import org.json.JSONObject

/**
 * description：Have a match exciting interface
 */
@Route(path = RouterActivityPath.Match.PAGER_MATCHED)
class MatchedActivity : BaseActivity(R.layout.match_matched_activity) {
    private val binding: MatchMatchedActivityBinding by viewBinding({
        MatchMatchedActivityBinding.bind(findRootView(it))
    })

    /**
     * Set only by the router injector from the "user_profile" extra. Reading it before
     * routerInject(), or when that extra is absent, throws.
     */
    lateinit var userProfile: UserProfileModel

    override fun initWindow() {
        super.initWindow()
        statusBarLightMode()
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Must run before anything below reads userProfile, and the storage call that follows
        // reads it first.
        routerInject()
        setupTopBar()?.setBackgroundAlpha(0)
        // Records the matched user locally. The "photo" object holds the small avatar as "icon"
        // and the big one as "photo".
        StorageManager.getInstance().insertOrUpdateMatchedUser(JSONObject().apply {
            put("user_id", userProfile.userId)
            put("photo", JSONObject().apply {
                put("icon", userProfile.userSmallAvatar)
                put("photo", userProfile.userBigAvatar)
            })
            put("gender", userProfile.gender)
            put("username", userProfile.username)
            put("age", userProfile.age)
        })
        val account = AccountStore.get()
        binding.matchedLoginUserAvatarIv.load(account.smallAvatarUri)
        binding.matchedUserAvatarIv.load(userProfile.userSmallAvatar)
        // Runs 200 ms later on the heart view's queue. Over 300 ms with overshoot, each avatar
        // slides 70 dp outward while the heart grows from zero.
        binding.matchedLikeIv.postDelayed({
            val transLen = QMUIDisplayHelper.dp2px(this, 70).toFloat()
            binding.matchedLoginUserContainer.animate()
                .translationX(-transLen)
                .setDuration(300)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                    }
                })
                .setInterpolator(OvershootInterpolator())
                .start()
            binding.matchedUserContainer.animate()
                .translationX(transLen)
                .setDuration(300)
                .setInterpolator(OvershootInterpolator())
                .start()
            binding.matchedLikeIv.scaleX = 0F
            binding.matchedLikeIv.scaleY = 0F
            binding.matchedLikeIv.animate()
                .scaleX(1F)
                .scaleY(1F)
                .setDuration(300)
                .setInterpolator(OvershootInterpolator())
                .start()
        }, 200)

        showRateUsDialog(R.string.res_love_app_when_match)

        binding.chatInputEdit.addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(s: Editable?) {
                // Trimmed so whitespace-only text leaves send disabled. A null Editable counts as
                // empty.
                val content = s?.toString()?.trim() ?: ""
                binding.chatSendBtn.isEnabled = content.isNotEmpty()
            }

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        binding.chatSendBtn.onClick {
            sendMessage(binding.chatInputEdit.text.toString().trim())
        }
        // Bottom padding follows the larger of the keyboard and system-bar insets. The input row
        // sits above the keyboard when it is open and above the navigation bar otherwise.
        ViewCompat.setOnApplyWindowInsetsListener(window.decorView) { _, windowInsets ->
            val imeStatusBarInsetsCompat = windowInsets.getInsets(Type.ime() or Type.systemBars())
            binding.matchedRootView.setPadding(
                binding.matchedRootView.paddingLeft,
                binding.matchedRootView.paddingTop,
                binding.matchedRootView.paddingRight,
                imeStatusBarInsetsCompat.bottom
            )
            // Returned unconsumed so child views still receive the insets.
            windowInsets
        }
    }

    private fun sendMessage(content: String) {
        MessageCenter.getInstance().sendMessage(
            Message.createMessage(
                userProfile.userId,
                content,
                MessageType.MessageTypeText
            )
        )
        // Closes the screen right after handing the message to the message center.
        finish()
    }

    override fun finish() {
        super.finish()
        runTransitionExitAnim(exitAnim = 0)
    }
}
