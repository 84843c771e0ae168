/*
 * reset replaces the letters and clears the highlight, and onMeasure asks for one 16 dp row per
 * letter. Drawing and touch both split the inner height evenly by the letter count, so the row a
 * finger is over is the row its letter is drawn in. The listener fires only when the touched row
 * changes, and choose, the highlighted index, goes back to -1 when the finger lifts or the gesture
 * is cancelled.
 */
package com.quavimex.arch.core.common.ui.index.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View

/**
 * Vertical index bar of letters beside a sorted list: touching or dragging over a letter reports
 * its index and text to the listener, and the touched letter is drawn highlighted.
 */
class SideBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val letters = mutableListOf<String>()
    private var choose = -1
    private var listener: ((Int, String) -> Unit)? = null

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11f, resources.displayMetrics)
        textAlign = Paint.Align.CENTER
        color = Color.GRAY
    }
    private val itemHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, resources.displayMetrics)

    /**
     * Shows [letterList] in order; the index reported to the listener is a position in it.
     */
    fun reset(letterList: List<String>) {
        letters.clear()
        letters.addAll(letterList)
        choose = -1
        // The wanted height depends on the letter count, so layout is requested as well as a
        // redraw.
        requestLayout()
        invalidate()
    }

    fun setOnLetterChangedListener(listener: (index: Int, letter: String) -> Unit) {
        this.listener = listener
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Width is 1.25 rows, which is 20 dp, plus padding; 26 letters ask for 416 dp of height
        // plus padding.
        val w = (itemHeight * 1.25f).toInt() + paddingLeft + paddingRight
        val h = (letters.size * itemHeight).toInt() + paddingTop + paddingBottom
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec))
    }

    private fun cellHeight(): Float =
        if (letters.isEmpty()) 0f else (height - paddingTop - paddingBottom).toFloat() / letters.size

    override fun onDraw(canvas: Canvas) {
        val cell = cellHeight()
        val x = paddingLeft + (width - paddingLeft - paddingRight) / 2f
        letters.forEachIndexed { i, letter ->
            paint.color = if (i == choose) 0xFFFF7A00.toInt() else Color.GRAY
            paint.typeface = if (i == choose) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
            // Ascent is negative and descent positive, so subtracting their half-sum moves the
            // baseline down until the glyph's middle sits on the cell's middle.
            val baseline = paddingTop + cell * i + cell / 2 - (paint.descent() + paint.ascent()) / 2
            canvas.drawText(letter, x, baseline, paint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (letters.isEmpty()) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                // Example: an inner height of 416 px with 26 letters gives 16 px cells, and a
                // touch 40 px below the top padding gives 2.5, so index 2. Coercing keeps a drag
                // past either end on the first or last letter.
                val index = ((event.y - paddingTop) / cellHeight()).toInt().coerceIn(0, letters.size - 1)
                if (index != choose) {
                    choose = index
                    listener?.invoke(index, letters[index])
                    invalidate()
                }
                parent?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                choose = -1
                invalidate()
            }
        }
        return true
    }
}
