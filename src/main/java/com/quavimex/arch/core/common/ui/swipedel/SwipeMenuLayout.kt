/*
 * Measuring sizes the first child from the parent's spec, gives the other children the content's
 * height, and sums their widths into menuWidth. Layout places all the children in one row from the
 * left padding, so the menu lies past the right edge. Opening scrolls the whole layout right by up
 * to menuWidth, by finger in onTouchEvent and by a ValueAnimator in smoothTo.
 * onInterceptTouchEvent records the down point and decides when to take over, and onTouchEvent
 * reads those same fields, so the two share the drag state.
 */
package com.quavimex.arch.core.common.ui.swipedel

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import kotlin.math.abs

/**
 * List item that swipes left to show its menu: the first child is the content and fills the
 * width; the other children (e.g. a delete button) sit in a row to its right and slide in with it.
 * Letting go past half the menu opens it, else it closes; a tap on the content of an open item
 * closes it.
 */
class SwipeMenuLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var menuWidth = 0
    private var downX = 0f
    private var downY = 0f
    private var lastX = 0f
    private var dragging = false
    private var animator: ValueAnimator? = null

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var width = 0
        var height = 0
        // Reset on every pass, since it is a running sum.
        menuWidth = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) continue
            if (i == 0) {
                measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0)
                val lp = child.layoutParams as MarginLayoutParams
                width = child.measuredWidth + lp.leftMargin + lp.rightMargin
                height = child.measuredHeight + lp.topMargin + lp.bottomMargin
            } else {
                // Menu items are as tall as the content.
                val lp = child.layoutParams as MarginLayoutParams
                // Each menu item's height is the content's full height less the item's own
                // vertical margins, floored at 0. If the first child is gone, height is still 0
                // here, and the menu items get a height of 0.
                val h = MeasureSpec.makeMeasureSpec((height - lp.topMargin - lp.bottomMargin).coerceAtLeast(0), MeasureSpec.EXACTLY)
                // Width comes from lp.width against an unspecified limit, so wrap_content items
                // take their natural width.
                child.measure(getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0, lp.width), h)
                menuWidth += child.measuredWidth + lp.leftMargin + lp.rightMargin
            }
        }
        setMeasuredDimension(
            resolveSize(width + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(height + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var left = paddingLeft
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) continue
            val lp = child.layoutParams as MarginLayoutParams
            left += lp.leftMargin
            val top = paddingTop + lp.topMargin
            child.layout(left, top, left + child.measuredWidth, top + child.measuredHeight)
            left += child.measuredWidth + lp.rightMargin
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x; downY = ev.y; lastX = ev.x
                dragging = false
                // A down during a slide stops the animation, so the finger takes over the item
                // where it is.
                animator?.cancel()
                // A tap on the content of an open item closes it instead of clicking through.
                if (scrollX > 0 && ev.x < width - scrollX) return true
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = ev.x - downX
                // Takes over only for a mostly horizontal move beyond the touch slop, and only
                // when there is a menu; vertical moves stay with the list.
                if (menuWidth > 0 && abs(dx) > touchSlop && abs(dx) > abs(ev.y - downY)) {
                    dragging = true
                    parent?.requestDisallowInterceptTouchEvent(true)
                    return true
                }
            }
        }
        return false
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> return true
            MotionEvent.ACTION_MOVE -> {
                if (!dragging && abs(ev.x - downX) > touchSlop) {
                    dragging = true
                    parent?.requestDisallowInterceptTouchEvent(true)
                }
                // Example: with scrollX 40, lastX 200 and the finger at 170, the new scroll is 40
                // + 30 = 70, clamped to 0..menuWidth, so dragging left opens the menu.
                if (dragging) scrollTo((scrollX + (lastX - ev.x)).toInt().coerceIn(0, menuWidth), 0)
                lastX = ev.x
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // With menuWidth 160, a release at scrollX 90 opens the menu fully, and one at 80
                // closes it.
                if (dragging) smoothTo(if (scrollX > menuWidth / 2) menuWidth else 0)
                else if (scrollX > 0) smoothClose()
                dragging = false
                parent?.requestDisallowInterceptTouchEvent(false)
            }
        }
        lastX = ev.x
        return true
    }

    /**
     * Slides the menu shut.
     */
    private fun smoothClose() = smoothTo(0)

    private fun smoothTo(x: Int) {
        animator?.cancel()
        // Starts from the current scroll, so a slide that was interrupted carries on from where it
        // stopped.
        animator = ValueAnimator.ofInt(scrollX, x).apply {
            duration = 200
            addUpdateListener { scrollTo(it.animatedValue as Int, 0) }
            start()
        }
    }

    override fun onDetachedFromWindow() {
        animator?.cancel()
        // A recycled item comes back closed.
        scrollTo(0, 0)
        super.onDetachedFromWindow()
    }

    /**
     * Margin params are required, because measure and layout cast every child's params to
     * MarginLayoutParams.
     */
    override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams = MarginLayoutParams(context, attrs)

    override fun generateDefaultLayoutParams(): LayoutParams =
        MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

    override fun generateLayoutParams(p: LayoutParams?): LayoutParams = MarginLayoutParams(p)

    override fun checkLayoutParams(p: LayoutParams?): Boolean = p is MarginLayoutParams
}
