// Stand-in for com.jaygoo.widget (RangeSeekBar), which no registry serves: a slider over [min, max]
// (app:rsb_min, app:rsb_max, as the library's attributes give them; 0 and 100 by default) with one
// thumb (app:rsb_mode="single") or two (app:rsb_mode="range", the default). Each thumb shows
// its value above it, formatted by setIndicatorTextDecimalFormat. Dragging a thumb, and each
// setProgress/setRange, tells the OnRangeChangedListener the new left and right values.
package com.jaygoo.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.alvalio.crossdresser.dating.belvatix.R
import java.text.DecimalFormat
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

interface OnRangeChangedListener {
    fun onRangeChanged(view: RangeSeekBar?, leftValue: Float, rightValue: Float, isFromUser: Boolean)
    fun onStartTrackingTouch(view: RangeSeekBar?, isLeft: Boolean)
    fun onStopTrackingTouch(view: RangeSeekBar?, isLeft: Boolean)
}

open class RangeSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val density = resources.displayMetrics.density
    private val isRange: Boolean
    private var minValue = 0f
    private var maxValue = 100f
    private var leftValue = 0f
    private var rightValue = 100f
    private var listener: OnRangeChangedListener? = null
    private var format = DecimalFormat("0")
    private var draggingLeft: Boolean? = null

    private val thumbRadius = 12 * density
    private val lineHeight = 3 * density
    private val indicatorGap = 6 * density
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { strokeWidth = lineHeight; strokeCap = Paint.Cap.ROUND }
    private val thumbPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = 13 * density
        textAlign = Paint.Align.CENTER
        color = Color.DKGRAY
    }

    init {
        // Only rsb_mode, rsb_min and rsb_max are read here. The library's other rsb_ attributes,
        // such as colours, thumb drawables, steps and indicator settings, have no effect: the bar
        // always uses the fixed TRACK_COLOR and PROGRESS_COLOR and always shows the values above
        // the thumbs.
        context.obtainStyledAttributes(attrs, R.styleable.RangeSeekBar, defStyleAttr, 0).apply {
            isRange = getInt(R.styleable.RangeSeekBar_rsb_mode, MODE_RANGE) == MODE_RANGE
            minValue = getFloat(R.styleable.RangeSeekBar_rsb_min, minValue)
            maxValue = getFloat(R.styleable.RangeSeekBar_rsb_max, maxValue)
            recycle()
        }
        leftValue = minValue
        rightValue = maxValue
    }

    fun setOnRangeChangedListener(listener: OnRangeChangedListener?) {
        this.listener = listener
    }

    /** Pattern of java.text.DecimalFormat for the values shown over the thumbs. */
    fun setIndicatorTextDecimalFormat(pattern: String) {
        format = DecimalFormat(pattern)
        invalidate()
    }

    /**
     * This stub accepts any min and max, even when max is not above min, whereas the library
     * throws IllegalArgumentException. When min equals max, xOf puts every thumb at the left end
     * of the line.
     */
    fun setRange(min: Float, max: Float) {
        minValue = min
        maxValue = max
        update(leftValue, if (isRange) rightValue else max, false)
    }

    fun setProgress(value: Float) {
        update(value, if (isRange) rightValue else maxValue, false)
    }

    fun setProgress(leftValue: Float, rightValue: Float) {
        update(leftValue, rightValue, false)
    }

    private fun update(left: Float, right: Float, fromUser: Boolean) {
        val r = right.coerceIn(minValue, maxValue)
        leftValue = left.coerceIn(minValue, if (isRange) r else maxValue)
        rightValue = r
        invalidate()
        listener?.onRangeChanged(this, leftValue, rightValue, fromUser)
    }

    private val indicatorHeight get() = textPaint.fontSpacing + indicatorGap
    private val lineLeft get() = paddingLeft + thumbRadius
    private val lineRight get() = width - paddingRight - thumbRadius
    private val lineY get() = paddingTop + indicatorHeight + thumbRadius

    private fun xOf(value: Float): Float {
        val span = maxValue - minValue
        val fraction = if (span == 0f) 0f else (value - minValue) / span
        return lineLeft + fraction * (lineRight - lineLeft)
    }

    private fun valueOf(x: Float): Float {
        val width = lineRight - lineLeft
        val fraction = if (width <= 0f) 0f else ((x - lineLeft) / width).coerceIn(0f, 1f)
        return minValue + fraction * (maxValue - minValue)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val wanted = (paddingTop + indicatorHeight + 2 * thumbRadius + paddingBottom).toInt()
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(
            resolveSize(wanted, heightMeasureSpec), MeasureSpec.EXACTLY))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val y = lineY
        linePaint.color = TRACK_COLOR
        canvas.drawLine(lineLeft, y, lineRight, y, linePaint)
        val from = if (isRange) xOf(leftValue) else lineLeft
        val to = if (isRange) xOf(rightValue) else xOf(leftValue)
        linePaint.color = PROGRESS_COLOR
        canvas.drawLine(from, y, to, y, linePaint)
        drawThumb(canvas, leftValue)
        if (isRange) drawThumb(canvas, rightValue)
    }

    private fun drawThumb(canvas: Canvas, value: Float) {
        val x = xOf(value)
        thumbPaint.style = Paint.Style.FILL
        thumbPaint.color = Color.WHITE
        canvas.drawCircle(x, lineY, thumbRadius, thumbPaint)
        thumbPaint.style = Paint.Style.STROKE
        thumbPaint.strokeWidth = density
        thumbPaint.color = PROGRESS_COLOR
        canvas.drawCircle(x, lineY, thumbRadius, thumbPaint)
        val baseline = lineY - thumbRadius - indicatorGap
        // A subclass that flips the canvas to put the values below the bar (as
        // BottomIndicatorRangeSeekBar does) still gets them upright.
        @Suppress("DEPRECATION")
        val flipped = FloatArray(9).also { canvas.matrix.getValues(it) }[Matrix.MSCALE_Y] < 0
        if (flipped) {
            canvas.save()
            canvas.scale(1f, -1f, x, baseline - textPaint.textSize * 0.35f)
        }
        canvas.drawText(format.format(value.toDouble()), x, baseline, textPaint)
        if (flipped) canvas.restore()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                val isLeft = !isRange || abs(event.x - xOf(leftValue)) <= abs(event.x - xOf(rightValue)) &&
                    !(leftValue == rightValue && event.x > xOf(rightValue))
                draggingLeft = isLeft
                parent?.requestDisallowInterceptTouchEvent(true)
                listener?.onStartTrackingTouch(this, isLeft)
                drag(event.x, isLeft)
            }
            MotionEvent.ACTION_MOVE -> draggingLeft?.let { drag(event.x, it) }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> draggingLeft?.let {
                drag(event.x, it)
                draggingLeft = null
                parent?.requestDisallowInterceptTouchEvent(false)
                listener?.onStopTrackingTouch(this, it)
            }
        }
        return true
    }

    private fun drag(x: Float, isLeft: Boolean) {
        val value = valueOf(x)
        if (isLeft) update(if (isRange) min(value, rightValue) else value, rightValue, true)
        else update(leftValue, max(value, leftValue), true)
    }

    private companion object {
        const val MODE_RANGE = 2
        const val TRACK_COLOR = 0xFFD8D8D8.toInt()
        const val PROGRESS_COLOR = 0xFFFF8A3D.toInt()
    }
}
