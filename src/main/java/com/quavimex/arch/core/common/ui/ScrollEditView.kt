/*
 * An edit text that scrolls its own content. When it is touched while focused and its text can
 * scroll, it asks a registered ScrollView or RecyclerView not to intercept the gesture, so the
 * drag moves the text instead of the outer container. Callers register the container through
 * setScrollView or setRecyclerView. Both references are dropped on detach, and the view never
 * walks up to find a parent on its own.
 */
package com.quavimex.arch.core.common.ui

import android.content.Context
import android.text.method.ScrollingMovementMethod
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.ScrollView
import androidx.appcompat.R
import androidx.appcompat.widget.AppCompatEditText
import androidx.recyclerview.widget.RecyclerView

class ScrollEditView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    private var scrollView: ScrollView? = null
    private var recyclerView: RecyclerView? = null

    init {
        movementMethod = ScrollingMovementMethod.getInstance()
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event?.actionMasked == MotionEvent.ACTION_DOWN) {
            // Checked only on ACTION_DOWN, because a disallow request made at the start of a
            // gesture lasts until that gesture ends.
            if (hasFocus() && canVerticalScroll()) {
                scrollView?.requestDisallowInterceptTouchEvent(true)
                recyclerView?.requestDisallowInterceptTouchEvent(true)
            }
        }

        return super.onTouchEvent(event)
    }

    fun setScrollView(scrollView: ScrollView) {
        this.scrollView = scrollView
    }

    fun setRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    /**
     * Clearing the references keeps this view from holding the containers after it leaves the
     * window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        this.scrollView = null
        this.recyclerView = null
    }

    private fun canVerticalScroll(): Boolean {
        //滚动的距离
        val scrollDistance = scrollY
        //可滚动的范围
        val scrollRange =
            layout.height - (height - compoundPaddingTop - compoundPaddingBottom)
        return if (scrollRange == 0) {
            // A zero range means the text fits exactly. Otherwise the result is true when the view
            // is scrolled down at all or has not reached the bottom; for example, a range of 340
            // with scrollY 0 gives 0 < 339, which is true. A negative range, where the text is
            // shorter than the view, gives false at scrollY 0.
            false
        } else scrollDistance > 0 || scrollDistance < scrollRange - 1
    }
}
