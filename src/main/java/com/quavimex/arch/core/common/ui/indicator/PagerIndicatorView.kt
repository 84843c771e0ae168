package com.quavimex.arch.core.common.ui.indicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

/**
 * Shared part of the page indicators: follows one ViewPager2 (its page count and current page)
 * and draws one mark a page, centred, the current one in the selected colour.
 */
abstract class PagerIndicatorView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    View(context, attrs, defStyleAttr) {

    protected val selectedPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    protected val normalPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0x80FFFFFF.toInt() }

    protected var pageCount = 0
    protected var currentPage = 0

    private var pager: ViewPager2? = null
    private var pagerAdapter: RecyclerView.Adapter<*>? = null

    private val pageCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            currentPage = position
            invalidate()
        }
    }

    private val dataObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() = refresh()
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = refresh()
        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = refresh()
    }

    protected fun dp(value: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics)

    /**
     * Follows [viewPager] from now on; a pager followed before is let go, so a recycled item view
     * tracks only its current pager. The pager's adapter must be set first.
     */
    protected fun attach(viewPager: ViewPager2) {
        pager?.unregisterOnPageChangeCallback(pageCallback)
        pagerAdapter?.unregisterAdapterDataObserver(dataObserver)
        pager = viewPager
        pagerAdapter = viewPager.adapter
        viewPager.registerOnPageChangeCallback(pageCallback)
        pagerAdapter?.registerAdapterDataObserver(dataObserver)
        refresh()
    }

    private fun refresh() {
        pageCount = pagerAdapter?.itemCount ?: 0
        currentPage = pager?.currentItem ?: 0
        requestLayout()
        invalidate()
    }

    /** Width of one mark. */
    protected abstract val markWidth: Float

    /** Height of one mark. */
    protected abstract val markHeight: Float

    protected abstract val markGap: Float

    protected abstract fun drawMark(canvas: Canvas, left: Float, top: Float, paint: Paint)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val w = (pageCount * markWidth + (pageCount - 1).coerceAtLeast(0) * markGap).toInt() + paddingLeft + paddingRight
        val h = markHeight.toInt() + paddingTop + paddingBottom
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        if (pageCount <= 0) return
        val total = pageCount * markWidth + (pageCount - 1) * markGap
        var left = paddingLeft + (width - paddingLeft - paddingRight - total) / 2
        val top = paddingTop + (height - paddingTop - paddingBottom - markHeight) / 2
        for (i in 0 until pageCount) {
            drawMark(canvas, left, top, if (i == currentPage) selectedPaint else normalPaint)
            left += markWidth + markGap
        }
    }
}
