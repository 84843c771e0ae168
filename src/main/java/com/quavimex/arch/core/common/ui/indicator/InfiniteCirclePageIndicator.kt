package com.quavimex.arch.core.common.ui.indicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View

/**
 * Circle indicator for many pages: of totalCount dots it shows a window of at most showCount,
 * which slides to keep the selected dot inside; the dots at a window edge that has more pages
 * beyond it are drawn smaller.
 */
class InfiniteCirclePageIndicator @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val selectedPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    private val normalPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0x80FFFFFF.toInt() }
    private val radius = dp(3f)
    private val gap = dp(6f)

    private var inited = false
    private var totalCount = 0
    private var showCount = 0
    private var selected = 0
    /** Index of the first dot in the window. */
    private var windowStart = 0

    private fun dp(value: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics)

    fun hasInit(): Boolean = inited

    fun setCount(totalCount: Int, showCount: Int, selectedIndex: Int) {
        this.totalCount = totalCount.coerceAtLeast(0)
        this.showCount = showCount.coerceIn(0, this.totalCount)
        inited = true
        windowStart = 0
        requestLayout()
        setCurrentSelected(selectedIndex)
    }

    fun setCurrentSelected(index: Int) {
        if (totalCount == 0) return
        selected = index.coerceIn(0, totalCount - 1)
        // Slide the window just far enough that the selected dot is not on an edge that hides more.
        if (selected <= windowStart && windowStart > 0) windowStart = (selected - 1).coerceAtLeast(0)
        val last = windowStart + showCount - 1
        if (selected >= last && last < totalCount - 1) windowStart = selected + 2 - showCount
        windowStart = windowStart.coerceIn(0, (totalCount - showCount).coerceAtLeast(0))
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val w = (showCount * radius * 2 + (showCount - 1).coerceAtLeast(0) * gap).toInt() + paddingLeft + paddingRight
        val h = (radius * 2).toInt() + paddingTop + paddingBottom
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        if (showCount <= 0) return
        val total = showCount * radius * 2 + (showCount - 1) * gap
        var cx = paddingLeft + (width - paddingLeft - paddingRight - total) / 2 + radius
        val cy = paddingTop + (height - paddingTop - paddingBottom) / 2f
        for (i in 0 until showCount) {
            val index = windowStart + i
            val atCutEdge = (i == 0 && windowStart > 0) ||
                (i == showCount - 1 && windowStart + showCount < totalCount)
            val r = if (atCutEdge && index != selected) radius * 0.6f else radius
            canvas.drawCircle(cx, cy, r, if (index == selected) selectedPaint else normalPaint)
            cx += radius * 2 + gap
        }
    }
}
