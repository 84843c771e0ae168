/*
 * A frame-layout button that holds two children from an inflated binding, a text label and a
 * loading view, and switches which one is on screen. The init block reads text, text color and
 * text size from XML attributes and applies them through the same public setters that callers use.
 * setText passes the label to visible and the loading view to gone. showText and showLoading each
 * fade in one child and pass the other to invisible, so callers switch between the two states with
 * these calls.
 */
package com.quavimex.arch.core.common.ui

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import androidx.annotation.ColorInt
import com.quavimex.arch.core.R
import com.quavimex.arch.core.common.getSp
import com.quavimex.arch.core.common.ext.fadeIn
import com.quavimex.arch.core.common.ext.gone
import com.quavimex.arch.core.common.ext.invisible
import com.quavimex.arch.core.common.ext.visible
import com.quavimex.arch.core.databinding.CommonActionLoadingBinding
import com.qmuiteam.qmui.layout.QMUIFrameLayout

class ActionLoadingButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : QMUIFrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating with this as the root attaches the label and loading view as children of the
     * button itself.
     */
    private val actionBinding = CommonActionLoadingBinding.inflate(LayoutInflater.from(context), this)

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ActionLoadingButton)

        val textColor = typedArray.getColorStateList(R.styleable.ActionLoadingButton_android_textColor)
        val text = typedArray.getString(R.styleable.ActionLoadingButton_android_text)
        // The size comes back in pixels (defaulting to getSp(16)), which is why setTextSize
        // applies it with COMPLEX_UNIT_PX rather than scaling it a second time as sp.
        val textSize = typedArray.getDimensionPixelOffset(R.styleable.ActionLoadingButton_android_textSize, getSp(16))

        // A missing or blank text attribute skips setText, so the label and loading view keep the
        // visibility given by the inflated layout.
        text?.let {
            if (it.isNotBlank()) {
                setText(it)
            }
        }

        textColor?.let {
            setTextColor(it)
        }

        setTextSize(textSize)

        // Recycled only after every attribute has been read, since the typed array cannot be used
        // afterwards.
        typedArray.recycle()
    }

    fun setText(text: CharSequence) {
        actionBinding.actionMessageText.text = text
        visible(actionBinding.actionMessageText)
        gone(actionBinding.actionLoadingView)
    }

    fun setTextColor(@ColorInt color: Int) {
        actionBinding.actionMessageText.setTextColor(color)
    }

    fun setTextColor(colors: ColorStateList) {
        actionBinding.actionMessageText.setTextColor(colors)
    }

    fun setTextSize(size: Int) {
        actionBinding.actionMessageText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size.toFloat())
    }

    fun showText() {
        visible(actionBinding.actionMessageText).fadeIn()
        invisible(actionBinding.actionLoadingView)
    }


    fun showLoading() {
        visible(actionBinding.actionLoadingView).fadeIn()
        invisible(actionBinding.actionMessageText)
    }


}
