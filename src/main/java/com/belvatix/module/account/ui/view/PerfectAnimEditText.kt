/*
 * An edit text whose background is a custom drawable: a thin base line near the bottom, plus a
 * thicker filled strip that grows outward from the centre over 300 ms when the field gains focus
 * and shrinks back when it loses focus. The view passes its size to the drawable as bounds and its
 * focus changes to startAnim. The drawable keeps a progress value between 0 and 1, and every frame
 * redraws from that value.
 */
package com.belvatix.module.account.ui.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatEditText
import com.quavimex.arch.core.common.getColorEx
import com.quavimex.arch.core.common.getDp
import com.qmuiteam.qmui.util.QMUIViewHelper
import com.belvatix.module.account.R

class PerfectAnimEditText constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : AppCompatEditText(context, attrs, defStyleAttr){

    private val divider = AnimLineDrawable(context)

    constructor(context: Context) : this(context, null, R.attr.editTextStyle)
    constructor(context: Context, set: AttributeSet?) : this(context, set, R.attr.editTextStyle)

    init {
        QMUIViewHelper.setBackground(this, divider)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The drawable works out all line positions from its bounds in onBoundsChange, so the
        // bounds must follow every size change.
        divider.setBounds(0, 0, width, height)
    }

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
        divider.startAnim(focused)
    }

    private class AnimLineDrawable(context: Context) : Drawable() {

        private val dividerPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
        private val divider: Drawable? = AppCompatResources.getDrawable(context, R.drawable.divider_fill_anim_edittext)

        private var animatedValue = 0f
        private var animator: ValueAnimator? = null

        private var viewWidth = 0f
        private var viewHeight = 0f

        private var normalDividerColor = getColorEx(R.color.orange_a50)
        private var normalDividerSize = getDp(1).toFloat()
        private var focusDividerSize = getDp(2)
        private var normalDividerOffsetY = 0f

        init { initPaint() }

        //初始化画笔
        private fun initPaint() {
            dividerPaint.color = normalDividerColor
            dividerPaint.style = Paint.Style.FILL
            dividerPaint.strokeWidth = normalDividerSize
        }

        //开始动画
        fun startAnim(focused: Boolean) {
            animator?.cancel()

            // Starting from the current animatedValue instead of a fixed end means a reversal
            // mid-animation has no jump; losing focus at 0.4 animates 0.4 to 0, still over the
            // full 300 ms.
            animator = ValueAnimator.ofFloat(animatedValue, if (focused) 1f else 0f)
            animator?.run {
                addUpdateListener {
                    this@AnimLineDrawable.animatedValue = it.animatedValue as Float
                    invalidateSelf()                    //绘制 View
                }
                interpolator = LinearInterpolator()     //插值器，线性均匀改变
                duration = 300
                start()
            }
        }

        override fun onBoundsChange(bounds: Rect) {
            super.onBoundsChange(bounds)
            viewWidth = bounds.width().toFloat()
            viewHeight = bounds.height().toFloat()

            // With no fill drawable, the base line offset is never computed, and draw also returns
            // early, so nothing is drawn.
            val draw = divider ?: return
            draw.setBounds(0, 0, viewWidth.toInt(), focusDividerSize)
            // Centres the base line on the fill strip; with normalDividerSize 1 and
            // focusDividerSize 2 in a 48-high view, 48 - 1 - 0.5 = 46.5.
            normalDividerOffsetY = viewHeight - normalDividerSize - (focusDividerSize - normalDividerSize) / 2
        }

        override fun draw(canvas: Canvas) {
            val draw = divider ?: return
            //画普通高度的 divider
            canvas.drawLine(0f, normalDividerOffsetY, viewWidth, normalDividerOffsetY, dividerPaint)
            //画填充高度的 有颜色 divider
            canvas.save()
            // Moves the origin to the top of the fill strip, which the drawable's bounds place at
            // y 0.
            canvas.translate(0f, viewHeight - focusDividerSize)
            // Scales only horizontally around the centre x, so 0 hides the strip and 0.5 covers
            // the middle half; the pivot y has no effect at a y scale of 1.
            canvas.scale(animatedValue, 1f, viewWidth / 2, viewHeight / 2)
            draw.draw(canvas)
            canvas.restore()
        }

        /**
         * Alpha and colour filter reach only the base line paint, not the fill drawable.
         */
        override fun setAlpha(alpha: Int) { dividerPaint.alpha = alpha }

        override fun setColorFilter(colorFilter: ColorFilter?) { dividerPaint.colorFilter = colorFilter }

        override fun getOpacity(): Int { return PixelFormat.TRANSLUCENT }
    }

}
