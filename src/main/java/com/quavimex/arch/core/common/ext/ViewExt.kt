package com.quavimex.arch.core.common.ext

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

/** Time of the last debounced click, shared by every debounced view. */
var lastActionTime: Long = 0L

fun <T : View> T.gone(): T = apply { visibility = View.GONE }

fun <T : View> T.visible(): T = apply { visibility = View.VISIBLE }

fun <T : View> T.invisible(): T = apply { visibility = View.INVISIBLE }

@JvmName("goneView")
fun <T : View> gone(view: T): T = view.gone()

@JvmName("visibleView")
fun <T : View> visible(view: T): T = view.visible()

@JvmName("invisibleView")
fun <T : View> invisible(view: T): T = view.invisible()

/** GONE when [gone] is true, else VISIBLE. */
infix fun View.setGone(gone: Boolean) {
    visibility = if (gone) View.GONE else View.VISIBLE
}

/** VISIBLE when [visible] is true, else GONE. */
fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun <T : View> T.fadeIn(duration: Long = 300L, startAlpha: Float = 0f): T = apply {
    animate().cancel()
    alpha = startAlpha
    visibility = View.VISIBLE
    animate().alpha(1f).setDuration(duration).setListener(null).start()
}

/** Fades the view out, then hides it (GONE). */
fun <T : View> T.fadeOut(duration: Long = 300L): T = apply {
    animate().cancel()
    animate().alpha(0f).setDuration(duration).withEndAction {
        visibility = View.GONE
        alpha = 1f
    }.start()
}

/** Shows [text] with its first [clickText] drawn in [color] (underlined if asked) and clickable. */
fun TextView.clickSpan(
    text: String,
    clickText: String,
    color: Int,
    underline: Boolean = false,
    onClick: () -> Unit
) {
    val spannable = SpannableString(text)
    val start = text.indexOf(clickText)
    if (start >= 0) {
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                onClick()
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = color
                ds.isUnderlineText = underline
            }
        }, start, start + clickText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    this.text = spannable
    movementMethod = LinkMovementMethod.getInstance()
    highlightColor = Color.TRANSPARENT
}
