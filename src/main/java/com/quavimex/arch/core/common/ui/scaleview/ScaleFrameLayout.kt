/*
 * A FrameLayout that sends its pressed and enabled changes, and the two scale switches, to a
 * ScaleViewHelper bound to this view. It uses the four-argument FrameLayout constructor, which
 * needs API 21 or later. Zero style values apply no default style.
 */
package com.quavimex.arch.core.common.ui.scaleview

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * 支持Scale功能FrameLayout
 */
class ScaleFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes), QMUIScaleViewInf {

    /**
     * Built lazily the first time any override below touches it.
     */
    private val mScaleViewHelper: ScaleViewHelper by lazy { ScaleViewHelper(this) }

    override fun setPressed(pressed: Boolean) {
        // Super runs first so the layout's own state is updated before the helper is called.
        super.setPressed(pressed)
        mScaleViewHelper.onPressedChanged(this, pressed)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        mScaleViewHelper.onEnabledChanged(this, enabled)
    }

    override fun setChangeScaleWhenPress(changeScaleWhenPress: Boolean) {
        mScaleViewHelper.setChangeScaleWhenPress(changeScaleWhenPress)
    }

    override fun setChangeScaleWhenDisable(changeScaleWhenDisable: Boolean) {
        mScaleViewHelper.setChangeScaleWhenDisable(changeScaleWhenDisable)
    }
}
