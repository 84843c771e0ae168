package com.quavimex.arch.core.common.ui.recycler

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView for lists nested in a scrolling parent: while it can scroll along its own axis it
 * keeps the gesture from the parent, and a fling is not ended by the parent's first touch.
 */
class FixScrollRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    private var mDownX = 0f
    private var mDownY = 0f

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                mDownX = ev.x
                mDownY = ev.y
                parent?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = ev.x - mDownX
                val dy = ev.y - mDownY
                val horizontal = layoutManager?.canScrollHorizontally() == true
                val canScroll = if (horizontal) canScrollHorizontally(if (dx > 0) -1 else 1)
                else canScrollVertically(if (dy > 0) -1 else 1)
                val alongAxis = if (horizontal) Math.abs(dx) > Math.abs(dy) else Math.abs(dy) > Math.abs(dx)
                parent?.requestDisallowInterceptTouchEvent(canScroll && alongAxis)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> parent?.requestDisallowInterceptTouchEvent(false)
        }
        return super.dispatchTouchEvent(ev)
    }
}
