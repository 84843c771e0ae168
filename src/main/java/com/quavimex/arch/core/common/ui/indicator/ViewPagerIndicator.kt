package com.quavimex.arch.core.common.ui.indicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.viewpager2.widget.ViewPager2

/**
 * Row of short rounded bars for a paged grid (the profile's Instagram pages), one a page, the
 * current one white.
 */
class ViewPagerIndicator @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : PagerIndicatorView(context, attrs, defStyleAttr) {

    init {
        normalPaint.color = 0xFFCCCCCC.toInt()
        selectedPaint.color = 0xFF333333.toInt()
    }

    override val markWidth = dp(14f)
    override val markHeight = dp(3f)
    override val markGap = dp(4f)

    fun setupWithViewPager(viewPager2: ViewPager2) = attach(viewPager2)

    override fun drawMark(canvas: Canvas, left: Float, top: Float, paint: Paint) {
        canvas.drawRoundRect(left, top, left + markWidth, top + markHeight, markHeight / 2, markHeight / 2, paint)
    }
}
