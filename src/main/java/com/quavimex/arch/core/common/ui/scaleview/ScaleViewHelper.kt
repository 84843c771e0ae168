/*
 * Press changes animate the target's scale over 100 ms to 0.95 or back to 1, while enabled changes
 * set 0.9 or 1 at once, without animation. The target is held weakly, so the callbacks return
 * without effect once it has been collected.
 */
package com.quavimex.arch.core.common.ui.scaleview

import android.view.View
import java.lang.ref.WeakReference

/**
 * Shrinks its view while pressed (and, when asked, while disabled), in the way QMUIAlphaViewHelper
 * dims one.
 */
class ScaleViewHelper(target: View) {

    private val mTarget = WeakReference(target)
    private var mChangeScaleWhenPress = true
    private var mChangeScaleWhenDisable = false
    private val mNormalScale = 1f
    private val mPressedScale = 0.95f
    private val mDisabledScale = 0.9f

    fun onPressedChanged(current: View, pressed: Boolean) {
        val target = mTarget.get() ?: return
        // Presses on a disabled view are ignored, so they leave its disabled scale in place.
        if (!current.isEnabled) return
        val scale = if (mChangeScaleWhenPress && pressed) mPressedScale else mNormalScale
        target.animate().scaleX(scale).scaleY(scale).setDuration(100).start()
    }

    @Suppress("UNUSED_PARAMETER")
    fun onEnabledChanged(current: View, enabled: Boolean) {
        val target = mTarget.get() ?: return
        val scale = if (mChangeScaleWhenDisable && !enabled) mDisabledScale else mNormalScale
        target.scaleX = scale
        target.scaleY = scale
    }

    fun setChangeScaleWhenPress(changeScaleWhenPress: Boolean) {
        mChangeScaleWhenPress = changeScaleWhenPress
    }

    fun setChangeScaleWhenDisable(changeScaleWhenDisable: Boolean) {
        mChangeScaleWhenDisable = changeScaleWhenDisable
        // Applies the new rule straight away to the view's current enabled state.
        mTarget.get()?.let { onEnabledChanged(it, it.isEnabled) }
    }
}
