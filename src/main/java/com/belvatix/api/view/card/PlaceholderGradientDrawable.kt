package com.belvatix.api.view.card

import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.view.View
import android.view.animation.Interpolator

/**
 * Skeleton background: a [fromColor] fill with a [toColor] shine that sweeps from left to right
 * every [durationMs] ms, for as long as the view it is attached to stays in a window.
 */
class PlaceholderGradientDrawable(
    private val fromColor: Int,
    private val toColor: Int,
    private val durationMs: Int,
    private val interpolator: Interpolator
) : Drawable() {

    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = fromColor }
    private val shinePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val shineMatrix = Matrix()
    private var progress = 0f

    private val animator = ValueAnimator.ofFloat(0f, 1f).apply {
        duration = durationMs.toLong()
        repeatCount = ValueAnimator.INFINITE
        interpolator = this@PlaceholderGradientDrawable.interpolator
        addUpdateListener {
            progress = it.animatedValue as Float
            invalidateSelf()
        }
    }

    private val attachListener = object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
            animator.start()
        }

        override fun onViewDetachedFromWindow(v: View) {
            animator.cancel()
        }
    }

    /**
     * Runs the sweep while [view] is attached to a window, and stops it when the view is detached.
     */
    fun attachedView(view: View) {
        view.removeOnAttachStateChangeListener(attachListener)
        view.addOnAttachStateChangeListener(attachListener)
        if (view.isAttachedToWindow) animator.start()
    }

    override fun onBoundsChange(bounds: android.graphics.Rect) {
        super.onBoundsChange(bounds)
        val band = bounds.width().coerceAtLeast(1).toFloat()
        // The shine is as wide as the drawable; the matrix moves it across.
        shinePaint.shader = LinearGradient(
            0f, 0f, band, 0f,
            intArrayOf(toColor and 0x00FFFFFF, toColor, toColor and 0x00FFFFFF), null,
            Shader.TileMode.CLAMP
        )
    }

    override fun draw(canvas: Canvas) {
        val b = bounds
        canvas.drawRect(b, fillPaint)
        val shader = shinePaint.shader ?: return
        val width = b.width().toFloat()
        shineMatrix.setTranslate(b.left - width + progress * 2 * width, 0f)
        shader.setLocalMatrix(shineMatrix)
        canvas.drawRect(b, shinePaint)
    }

    override fun setAlpha(alpha: Int) {
        fillPaint.alpha = alpha
        shinePaint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        fillPaint.colorFilter = colorFilter
        shinePaint.colorFilter = colorFilter
        invalidateSelf()
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
