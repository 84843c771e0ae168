/*
 * A text view that can hide itself under a gray rounded placeholder. While masked, the text is
 * made transparent, the compound drawables are removed and the rounded background is set.
 * Unmasking restores the drawables captured at inflation and the cached text color, and clears the
 * background. The view starts masked right after inflation, so callers reveal it with
 * showMaskView(false).
 */
package com.quavimex.arch.core.common.ui.textview

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.quavimex.arch.core.R
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIViewHelper
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButtonDrawable

class AnimationMaskTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Holds the relative drawables in the order start, top, end, bottom, captured once at
     * inflation. The restore path reads indexes 0 to 3.
     */
    private var drawableList: Array<Drawable?>? = null
    private var showMaskView = false
    private var cacheTextColor: ColorStateList? = null
    private val mRoundBg: QMUIRoundButtonDrawable = QMUIRoundButtonDrawable()

    init {
        mRoundBg.setCornerRadius(QMUIDisplayHelper.dp2px(context, 8).toFloat())
        mRoundBg.setBgData(ContextCompat.getColorStateList(context, R.color.gray_1))
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        drawableList = compoundDrawablesRelative
        // The drawables are cleared from the view only after they have been saved above.
        setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)

        showMaskView(true)
    }

    fun showMaskView(show: Boolean) {
        val wasMasked = this.showMaskView
        this.showMaskView = show
        if (showMaskView) {
            // If the text is empty, its color is neither cached nor cleared.
            if (text.isNotEmpty()) {
                // Caching only when entering the mask keeps a second showMaskView(true) from
                // storing the transparent color 0 as the real one.
                if (!wasMasked || cacheTextColor == null) {
                    cacheTextColor = textColors
                }
                setTextColor(0)
            }
            setCompoundDrawablesRelative(null, null, null, null)
            QMUIViewHelper.setBackgroundKeepingPadding(this, mRoundBg)
        } else {
            // Stays null until inflation finishes, so unmasking before then leaves the drawables
            // untouched.
            drawableList?.run {
                if (isNotEmpty()) {
                    setCompoundDrawablesRelative(get(0), get(1), get(2), get(3))
                }
            }
            cacheTextColor?.run {
                setTextColor(this)
            }
            QMUIViewHelper.setBackgroundKeepingPadding(this, android.R.color.transparent)
        }
    }
}
