/*
 * A QMUIAlphaButton that also scales itself. Pressed and enabled changes, and the two scale
 * switches, go to a ScaleViewHelper bound to this view. Unless another style is given, the default
 * style comes from R.attr.scale_button_style.
 */
package com.quavimex.arch.core.common.ui.scaleview

import android.content.Context
import android.util.AttributeSet

import com.quavimex.arch.core.R
import com.qmuiteam.qmui.alpha.QMUIAlphaButton

/**
 * 支持Scale功能Button
 */
class ScaleButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.scale_button_style
) : QMUIAlphaButton(context, attrs, defStyleAttr), QMUIScaleViewInf {

    /**
     * The helper is built on first access from a pressed, enabled or switch call.
     */
    private val mScaleViewHelper: ScaleViewHelper by lazy { ScaleViewHelper(this) }

    override fun setPressed(pressed: Boolean) {
        // The superclass applies the new pressed state before the helper is told of it, and
        // setEnabled keeps the same order.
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
