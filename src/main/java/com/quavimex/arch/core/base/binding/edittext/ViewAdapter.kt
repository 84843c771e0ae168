/*
 * Data binding adapters for EditText that show the soft keyboard after a delay and let a focused,
 * scrollable field keep vertical touches from its parent.
 */
package com.quavimex.arch.core.base.binding.edittext

import android.content.Context
import android.text.method.ScrollingMovementMethod
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.databinding.BindingAdapter

/**
 * 展现键盘.
 */
@BindingAdapter("showKeyboard")
fun showKeyboard(view: EditText, delay: Int) {
    // A delay of zero or less does nothing, not even requesting focus.
    if (delay > 0) {
        view.removeCallbacks(null)
        // Focus is taken at once, but the keyboard appears only after the delay; for example, 300
        // shows it 300 ms later.
        view.requestFocus()
        view.postDelayed({
            val imm =
                view.context.applicationContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        }, delay.toLong())
    }
}

/**
 * 内容可滚动时, 阻止父布局拦截触摸事件.
 */
@BindingAdapter("touchIntercept")
fun EditText.setTouchIntercept(intercept: Boolean) {
    if (intercept) {
        movementMethod = ScrollingMovementMethod.getInstance()
        setOnTouchListener { v: View, event: MotionEvent ->
            if ((event.actionMasked == MotionEvent.ACTION_DOWN)
                && v.hasFocus() && canVerticalScroll()
            ) {
                parent.requestDisallowInterceptTouchEvent(true)
            }
            // Returning false leaves normal touch handling, such as cursor placement and
            // scrolling, to the EditText.
            false
        }
    } else {
        // Only the listener is removed; the scrolling movement method set earlier stays.
        setOnTouchListener(null)
    }
}

/**
 * 是否可以垂直滚动.
 */
fun EditText.canVerticalScroll(): Boolean {
    // Hidden text height, for example text layout 500, view 300, paddings 10 and 10 gives 220;
    // scrollY 0 is then below 219, so it returns true.
    val scrollRange = layout.height - (height - compoundPaddingTop - compoundPaddingBottom)
    return if (scrollRange == 0) false else scrollY > 0 || scrollY < scrollRange - 1
}
