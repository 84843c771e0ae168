package com.alvalio.crossdresser.dating.belvatix

import android.text.Spanned
import android.view.MotionEvent
import android.widget.TextView

/** Taps of the shell's tests that [AppStart.tap] doesn't cover: a link inside a text. */
object ShellTaps {

    /**
     * A finger's tap on [span] of [text]'s text: a touch goes down in the middle of where the
     * span's first line is drawn, through the window, and fails as [AppStart.tap] does when the
     * text isn't shown, has no size, or another view takes the touch. Robolectric's text layout
     * (without native graphics) can't map a point back to a character (getOffsetForHorizontal
     * answers the text's end), so the touch is then cancelled and the link clicked as the text's
     * movement method would on the finger's lift.
     */
    fun tapSpan(text: TextView, span: android.text.style.ClickableSpan) {
        AppStart.idle(50)
        check(text.isShown) { "the text \"${text.text}\" is not shown" }
        check(text.width > 0 && text.height > 0) { "the text \"${text.text}\" has no size" }
        val spanned = text.text as Spanned
        val start = spanned.getSpanStart(span)
        val end = spanned.getSpanEnd(span)
        check(start >= 0) { "the span is not in \"${text.text}\"" }
        val layout = text.layout
        val line = layout.getLineForOffset(start)
        val left = layout.getPrimaryHorizontal(start)
        val right = if (end < layout.getLineEnd(line)) layout.getPrimaryHorizontal(end) else layout.getLineRight(line)
        val at = IntArray(2).also { text.getLocationInWindow(it) }
        val x = at[0] + text.totalPaddingLeft - text.scrollX + (left + right) / 2f
        val y = at[1] + text.totalPaddingTop - text.scrollY + (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f
        val root = text.rootView
        check(x >= 0 && y >= 0 && x < root.width && y < root.height) { "the link ($x, $y) is outside its window" }
        val time = android.os.SystemClock.uptimeMillis()
        check(root.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))) {
            "nothing took the touch at the link in \"${text.text}\""
        }
        val taker = AppStart.touchTarget(root)
        root.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_CANCEL, x, y, 0))
        if (taker !== text) {
            throw AssertionError("${taker.javaClass.simpleName} takes the touch meant for the link in \"${text.text}\"")
        }
        span.onClick(text)
        AppStart.idle(100)
    }
}
