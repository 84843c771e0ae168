/*
 * Extension helpers for activities. They cover lifecycle checks, status-bar icon mode and
 * transition animations, along with a Koin view model resolved against another running activity.
 * There is also top-bar setup and a throttled rate-us prompt whose state lives in AppCache.
 * setupTopBar only works when the layout holds a QMUITopBarLayout with id common_top_bar.
 * showRateUsDialog reads and writes the shared AppCache fields rateEnable and rateLastTime.
 */
package com.quavimex.arch.core.common.ext

import android.app.Activity
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import com.quavimex.arch.core.R
import com.quavimex.arch.core.common.AppManager
import com.quavimex.arch.core.common.getColorStateListEx
import com.quavimex.arch.core.common.getDp
import com.quavimex.arch.core.common.ui.dialog.CupertinoDialogBuilder
import com.quavimex.arch.core.data.cache.AppCache
import com.qmuiteam.qmui.kotlin.onClick
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.qmuiteam.qmui.util.QMUIViewHelper
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.koin.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import kotlin.reflect.KClass


/**
 * True once the activity is finishing or already destroyed, so callers can skip UI work that would
 * touch a dead window.
 */
fun Activity.isClosed(): Boolean {
    return isFinishing || isDestroyed
}

/**
 * Delegates to QMUIStatusBarHelper and passes its Boolean result straight back to the caller.
 */
fun Activity.statusBarLightMode(): Boolean {
    return QMUIStatusBarHelper.setStatusBarLightMode(this)
}

fun Activity.statusBarDarkMode(): Boolean {
    return QMUIStatusBarHelper.setStatusBarDarkMode(this)
}

/**
 * Must be called right after startActivity for the override to take effect. The defaults slide the
 * new screen in and fade the old one out.
 */
fun Activity.runTransitionEnterAnim(
    enter: Int = R.anim.default_activity_enter_translate_in,
    exit: Int = R.anim.default_activity_exit_fade_out
) {
    overridePendingTransition(enter, exit)
}

/**
 * The mirror of runTransitionEnterAnim, intended after finish(). The defaults fade the revealed
 * screen in and slide the closing one out.
 */
fun Activity.runTransitionExitAnim(
    enter: Int = R.anim.default_activity_enter_fade_in,
    exit: Int = R.anim.default_activity_exit_translate_out
) {
    overridePendingTransition(enter, exit)
}

/**
 * Shares a ViewModel with the running activity of [clazz], falling back to this activity.
 */
inline fun <reified T : ViewModel> AppCompatActivity.sharedActivityViewModel(
    clazz: KClass<out AppCompatActivity>,
    qualifier: Qualifier? = null,
    noinline parameters: ParametersDefinition? = null
) = lazy(mode = LazyThreadSafetyMode.NONE) {
    // The lookup runs on first access of the lazy value, not at declaration.
    // LazyThreadSafetyMode.NONE means that first access should happen on the main thread.
    val activity = (AppManager.findActivity(clazz) as? AppCompatActivity) ?: this
    getKoin().getViewModel<T>(
        qualifier,
        {
            // The chosen activity is both the ViewModelStore owner and the saved-state owner, so
            // callers resolving against the same activity get the same instance.
            ViewModelOwner.from(activity, activity)
        },
        parameters
    )
}


fun Activity.setupTopBar(
    title: String = "",
    centerView: View? = null,
    actionStr: String = "",
    @DrawableRes actionImageIdRes: Int = 0,
    hasLeftButton: Boolean = true,
    hasShadow: Boolean = false,
    @ColorRes leftTintColorResId: Int = 0,
    @ColorRes rightTintColorResId: Int = 0,
    leftFunc: (view: View) -> Unit = { _ -> onBackPressed() },
    rightFunc: (view: View) -> Unit = { _ -> onBackPressed() }
): QMUITopBarLayout? {
    // Returns null when the current layout has no common_top_bar view, and every setup step is
    // then skipped.
    val topBar = findViewById<QMUITopBarLayout>(R.id.common_top_bar)
    topBar?.run {
        //add shadow
        if (hasShadow) {
            topBar.shadowElevation = getDp(8)
        } else {
            topBar.shadowElevation = getDp(0)
        }
        // Zero insets and thickness remove QMUI's bottom divider, so the shadow elevation is the
        // only separator.
        topBar.updateBottomDivider(0, 0, 0, 0)

        //set title
        if (title.isNotEmpty()) {
            topBar.setTitle(title)
                .apply {
                    setTypeface(FONT_MEDIUM)
                }
        } else if (centerView != null) {
            topBar.setCenterView(centerView)
        }

        //add left button
        if (hasLeftButton) {
            val leftBtn = topBar.addLeftBackImageButton()
            // A colour id of 0 keeps the button's default tint.
            if (leftTintColorResId != 0) {
                leftBtn.imageTintList = getColorStateListEx(leftTintColorResId)
            }
            leftBtn.onClick {
                leftFunc(it)
            }
        }
        //add right button
        if (actionStr.isNotEmpty()) {
            val rightBtn = topBar.addRightTextButton(actionStr, QMUIViewHelper.generateViewId()).apply {
                typeface = FONT_MEDIUM
                if (rightTintColorResId != 0) {
                    setTextColor(getColorStateListEx(rightTintColorResId))
                }
            }
            rightBtn.onClick {
                rightFunc(it)
            }
        } else if (actionImageIdRes != 0) {
            val rightBtn =
                topBar.addRightImageButton(actionImageIdRes, QMUIViewHelper.generateViewId()).apply {
                    if (rightTintColorResId != 0) {
                        imageTintList = getColorStateListEx(rightTintColorResId)
                    }
                }
            rightBtn.onClick {
                rightFunc(it)
            }
        }
    }
    return topBar
}


fun Activity.showRateUsDialog(@StringRes title: Int) {
    // The 200 ms post defers the check until the window is attached and laid out.
    window.decorView.postDelayed({
        // rateEnable is cleared once the user taps rate us, so after that this prompt stays off.
        if (AppCache.rateEnable == 1) {
            val now = System.currentTimeMillis()
            //10min
            if (now - AppCache.rateLastTime > 10 * 60 * 1000L && !isFinishing && !isDestroyed) {
                AppCache.rateLastTime = now
                CupertinoDialogBuilder(this)
                    .setTitle(title)
                    .setMessage(R.string.res_give_us_5_stars_in_message)
                    .addCupertinoAction(
                        R.string.res_no,
                        R.color.gray_3
                    ) { dialog, _ ->
                        dialog.dismiss()
                    }
                    .addCupertinoAction(
                        R.string.res_rate_us,
                        0,
                        true
                    ) { dialog, _ ->
                        dialog.dismiss()
                        AppCache.rateEnable = 0
                        gotoPlayStore()
                    }
                    .show()
            }
        }
    }, 200)
}
