/*
 * A QMUIAlphaImageButton that passes pressed and enabled changes, and the scale switches, to a
 * ScaleViewHelper bound to this view. It follows the same pattern as ScaleButton. Its default
 * style attribute is R.attr.scale_button_style.
 */
package com.quavimex.arch.core.common.ui.scaleview

import android.content.Context
import android.util.AttributeSet

import com.quavimex.arch.core.R
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton

/**
 * 支持Scale功能ImageButton
 */
class ScaleImageButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.scale_button_style
) : QMUIAlphaImageButton(context, attrs, defStyleAttr), QMUIScaleViewInf {

    /**
     * Built lazily on first use by any of the overrides below.
     */
    private val mScaleViewHelper: ScaleViewHelper by lazy { ScaleViewHelper(this) }

    override fun setPressed(pressed: Boolean) {
        // The superclass updates the pressed state first, and the helper is notified afterward.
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
