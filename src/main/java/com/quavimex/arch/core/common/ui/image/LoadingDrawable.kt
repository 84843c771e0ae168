/*
 * Each draw fills the bounds, centres a square of side size on the bounds' centre, and draws a
 * 270-degree stroke whose start angle comes from the uptime clock, so the arc's position depends
 * on time rather than on a frame counter. While a callback is set, draw posts the drawable itself
 * as a Runnable, and run only invalidates, which leads to the next draw; once no callback is set,
 * no further frame is posted.
 */
package com.quavimex.arch.core.common.ui.image

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.os.SystemClock

/**
 * Image placeholder: a [bgColor] fill with a [fgColor] arc of [size] px turning in its middle.
 * It turns while a view holds it (each frame schedules the next through the view).
 */
class LoadingDrawable(
    private val bgColor: Int,
    private val size: Int,
    private val fgColor: Int
) : Drawable(), Runnable {

    private val bgPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = bgColor }
    private val arcPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = fgColor
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        // The stroke is an eighth of size and at least 2 px, so size 24 gives a 3 px stroke.
        strokeWidth = (size / 8f).coerceAtLeast(2f)
    }
    private val arcRect = RectF()

    override fun draw(canvas: Canvas) {
        val b = bounds
        canvas.drawRect(b, bgPaint)
        // Inset by half the stroke so that its outer edge stays within size: size 24 with a 3 px
        // stroke gives 10.5, and the outer edge lands at 12.
        val half = size / 2f - arcPaint.strokeWidth / 2
        arcRect.set(b.exactCenterX() - half, b.exactCenterY() - half, b.exactCenterX() + half, b.exactCenterY() + half)
        // One turn a second.
        val angle = (SystemClock.uptimeMillis() % 1000L) * 360f / 1000f
        canvas.drawArc(arcRect, angle, 270f, false, arcPaint)
        if (callback != null) {
            // Removing the pending post before adding one keeps a single frame queued, even when
            // draws also come from elsewhere.
            unscheduleSelf(this)
            scheduleSelf(this, SystemClock.uptimeMillis() + FRAME_MS)
        }
    }

    override fun run() {
        invalidateSelf()
    }

    override fun setAlpha(alpha: Int) {
        bgPaint.alpha = alpha
        arcPaint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        bgPaint.colorFilter = colorFilter
        arcPaint.colorFilter = colorFilter
        invalidateSelf()
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    private companion object {
        const val FRAME_MS = 16L
    }
}
