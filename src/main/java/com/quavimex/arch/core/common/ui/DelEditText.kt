/*
 * An edit text that uses its end compound drawable as a clear icon. It shows the icon while the
 * field holds text, hides it when focus is lost, and empties the field when the icon is tapped.
 * The icon is captured once, either from XML at construction or from the first non-null end
 * drawable set later, and is kept in mClearDrawable. setClearIcon switches the end slot between
 * that drawable and null and keeps the other three slots. Focus changes and each text edit
 * re-evaluate the icon.
 */
package com.quavimex.arch.core.common.ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.R
import androidx.appcompat.widget.AppCompatEditText

class DelEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    /**
     * 清除按钮
     */
    private var mClearDrawable = compoundDrawablesRelative[2]

    init {

        setOnFocusChangeListener(DelFocusChangeListener())

        addTextChangedListener(DelTextWatcher())

        // Initial XML text shows the icon right away, even before the field has focus.
        setClearIcon(text.isNullOrEmpty().not())

    }

    private fun setClearIcon(isShow: Boolean) {
        val drawableRight = if (isShow) mClearDrawable else null

        setCompoundDrawablesRelative(
            compoundDrawablesRelative[0],
            compoundDrawablesRelative[1],
            drawableRight,
            compoundDrawablesRelative[3]
        )
    }

    override fun setCompoundDrawablesRelative(
        start: Drawable?,
        top: Drawable?,
        end: Drawable?,
        bottom: Drawable?
    ) {
        super.setCompoundDrawablesRelative(start, top, end, bottom)

        // Only the first non-null end drawable is captured. The null check also stops the
        // recursion: setClearIcon calls back into this method, but mClearDrawable is already set
        // by then.
        if (mClearDrawable == null && end != null) {
            mClearDrawable = end

            setClearIcon(text.isNullOrEmpty().not())
        }

    }

    /**
     * Taps clear the field only while the icon is actually in the end slot. The event is still
     * passed to super, so cursor placement and focus work as normal.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (compoundDrawablesRelative[2] != null) {
            if (event.action == MotionEvent.ACTION_UP) {
                // Horizontal hit box, for example width 500, paddingRight 20 and icon width 40,
                // accepts x between 440 and 480.
                val isInnerWidth =
                    event.x > (width - paddingRight - mClearDrawable!!.intrinsicWidth) && event.x < width - paddingRight
                // Vertical hit box centred on the view, for example height 100 and icon height 40,
                // accepts y between 30 and 70.
                val isInnerHeight =
                    event.y > (height - mClearDrawable!!.intrinsicHeight) / 2 && event.y < (height + mClearDrawable!!.intrinsicHeight) / 2

                if (isInnerWidth && isInnerHeight) {
                    // Emptying the text fires DelTextWatcher, which then hides the icon.
                    setText("")
                }
            }
        }

        return super.onTouchEvent(event)
    }

    private inner class DelFocusChangeListener : OnFocusChangeListener {
        override fun onFocusChange(v: View?, hasFocus: Boolean) {
            if (hasFocus) {
                setClearIcon(text.isNullOrEmpty().not())
            } else {
                setClearIcon(false)
            }
        }
    }

    private inner class DelTextWatcher : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            setClearIcon(text.isNullOrEmpty().not())
        }
    }

}
