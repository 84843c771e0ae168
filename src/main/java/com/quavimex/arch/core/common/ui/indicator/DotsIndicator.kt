package com.quavimex.arch.core.common.ui.indicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.viewpager2.widget.ViewPager2

/**
 * Row of round dots under a photo pager, one a page, the current one filled white.
 */
class DotsIndicator @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : PagerIndicatorView(context, attrs, defStyleAttr) {

    override val markWidth = dp(6f)
    override val markHeight = dp(6f)
    override val markGap = dp(6f)

    fun setViewPager2(viewPager2: ViewPager2) = attach(viewPager2)

    override fun drawMark(canvas: Canvas, left: Float, top: Float, paint: Paint) {
        canvas.drawCircle(left + markWidth / 2, top + markHeight / 2, markWidth / 2, paint)
    }
}
