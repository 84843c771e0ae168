/*
 * Draws expanding, fading orange circles from the view's centre. onSizeChanged sets the centre,
 * the starting radius and the spawn spacing. Each onDraw grows every wave by speed, drops waves
 * past half the width, fades the rest, adds a new wave when the newest has grown far enough, and
 * calls invalidate to request the next frame while started.
 */
package com.belvatix.api.view.card

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import com.quavimex.arch.core.common.getColorEx
import com.belvatix.api.R

import net.mikaelzero.mojito.tools.dp2px

class SearchPlaceholderView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyleAttr : Int = 0
): View(context, attr, defStyleAttr) {

    private var centerX = 0.0f
    private var centerY = 0.0f
    private var minRadius = 0.0f
    private val paint = Paint()
    private val waveColor = getColorEx(R.color.orange)
    private var waveInterval = 240f
    private var speed = 1.5f
    private val waveList = mutableListOf<Wave>()
    private var isStart = true

    init {
        paint.color = waveColor
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        centerX = w / 2f
        centerY = h / 2f
        minRadius = dp2px(38).toFloat()
        // With minRadius 38dp the spacing is 88dp, so a new wave appears once the newest has grown
        // 50dp past its starting radius.
        waveInterval = minRadius + dp2px(50)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Returning before invalidate ends the frame loop; start() sets the flag and invalidates
        // to resume it.
        if (!isStart) return
        val iterator = waveList.iterator()
        while (iterator.hasNext()) {
            val wave = iterator.next()
            paint.alpha = wave.alpha
            canvas.drawCircle(centerX, centerY, wave.width, paint)
            wave.width += speed
            // A wave is removed once its radius passes centerX, half the view's width.
            if (wave.width > centerX) {
                iterator.remove()
            } else {
                // Alpha falls linearly with radius: at a radius of half of centerX it is 255 -
                // 127.5, truncated to 127.
                wave.alpha = (255 - wave.width * (255.0f / centerX)).toInt()
            }
        }
        // An empty list seeds the first wave; otherwise the last entry is the newest, since waves
        // are only appended.
        if (waveList.isEmpty() || waveList.last().width > waveInterval) {
            waveList.add(Wave(minRadius, 255))
        }
        invalidate()
    }

    fun start() {
        isStart = true
        invalidate()
    }

    fun stop() {
        isStart = false
    }

    /**
     * Unlike stop, this also drops all waves, so the next start begins from a single fresh wave.
     */
    fun reset() {
        isStart = false
        waveList.clear()
    }

    private class Wave (var width: Float, var alpha: Int)
}
