/*
 * Draws a RangeSeekBar upside down so its indicator shows below the bar, and formats the indicator
 * text with no fraction digits.
 */
package com.quavimex.arch.core.common.ui.seekbar

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet

import com.jaygoo.widget.RangeSeekBar

class BottomIndicatorRangeSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : RangeSeekBar(
    context, attrs
) {

    init {
        setIndicatorTextDecimalFormat("#")
    }

    override fun onDraw(canvas: Canvas) {
        // Flip vertically so the indicator is drawn below the bar
        canvas.scale(1f, -1f, 0f, height / 2f)
        // The flip has to be applied before the parent draws. It pivots on the vertical midpoint
        // so the flipped content stays inside the view.
        super.onDraw(canvas)
    }
}
