package com.quavimex.arch.core.common.ui.wheelview.lib

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.os.Build
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.EditText
import android.widget.NumberPicker

/**
 * A wheel of values on the framework's NumberPicker: three rows, the middle one selected between
 * two divider lines of its own colour, with separate colours for the middle and the outer rows and
 * a line spacing given as a multiple of the text size.
 */
class WheelView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.numberPickerStyle
) : NumberPicker(context, attrs, defStyleAttr) {

    private val dividerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, resources.displayMetrics)
        color = 0xFFDDDDDD.toInt()
    }
    private var lineSpacingMultiplier = 0f

    init {
        descendantFocusability = FOCUS_BLOCK_DESCENDANTS
        // The framework's own divider gives way to the one drawn here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) selectionDividerHeight = 0
    }

    private fun centerText(): EditText? =
        (0 until childCount).map { getChildAt(it) }.firstOrNull { it is EditText } as EditText?

    fun setDividerColor(color: Int) {
        dividerPaint.color = color
        invalidate()
    }

    /** Text size in sp. */
    fun setTextSizeSp(size: Float) {
        val px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, resources.displayMetrics)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) textSize = px
        centerText()?.setTextSize(TypedValue.COMPLEX_UNIT_PX, px)
        requestLayout()
    }

    fun setTextColorOut(color: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val center = centerText()?.currentTextColor
            setTextColor(color)
            center?.let { centerText()?.setTextColor(it) }
        }
        invalidate()
    }

    fun setTextColorCenter(color: Int) {
        centerText()?.setTextColor(color)
        invalidate()
    }

    fun setLineSpacingMultiplier(multiplier: Float) {
        lineSpacingMultiplier = multiplier
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (lineSpacingMultiplier > 0 && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            val text = centerText()?.textSize ?: return
            // Three rows, each a text line plus the spacing.
            setMeasuredDimension(measuredWidth, (ROWS * text * (1 + lineSpacingMultiplier)).toInt())
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val row = height / ROWS.toFloat()
        canvas.drawLine(0f, row, width.toFloat(), row, dividerPaint)
        canvas.drawLine(0f, row * 2, width.toFloat(), row * 2, dividerPaint)
    }

    private companion object {
        const val ROWS = 3
    }
}
