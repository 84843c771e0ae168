package com.quavimex.arch.core.common.ui

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.core.graphics.ColorUtils
import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingAdapter
import androidx.databinding.InverseBindingListener

/**
 * iOS-style on/off switch: a rounded track, green when on and light gray when off, with a white
 * knob that slides across. A tap toggles it. Every change of state is reported to the
 * [OnSwitchStateChangeListener], with isTouch telling a tap from a state set in code, and to data
 * binding's inverse listener (two-way `bindOn`).
 */
class CupertinoSwitch @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    interface OnSwitchStateChangeListener {
        fun onSwitchStateChange(view: CupertinoSwitch, isOn: Boolean, isTouch: Boolean)
    }

    var isOn = false
        private set

    private var stateChangeListener: OnSwitchStateChangeListener? = null
    private var inverseBindingListener: InverseBindingListener? = null

    /** 0 is off, 1 is on; moves between them while the knob slides. */
    private var fraction = 0f
    private var animator: ValueAnimator? = null

    private val onColor = Color.parseColor("#34C759")
    private val offColor = Color.parseColor("#E5E5EA")
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val knobPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    private val knobEdgePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = 0x26000000
        style = Paint.Style.STROKE
        strokeWidth = dp(0.5f)
    }
    private val rect = RectF()

    init {
        isClickable = true
        setOnClickListener { setOn(!isOn, true) }
    }

    private fun dp(value: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics)

    private fun setOn(on: Boolean, isTouch: Boolean) {
        if (on == isOn) return
        isOn = on
        animator?.cancel()
        if (isAttachedToWindow && isTouch) {
            animator = ValueAnimator.ofFloat(fraction, if (on) 1f else 0f).apply {
                duration = 200
                addUpdateListener {
                    fraction = it.animatedValue as Float
                    invalidate()
                }
                start()
            }
        } else {
            fraction = if (on) 1f else 0f
            invalidate()
        }
        // The bound value changes first, so the state listener reads the new state from it.
        inverseBindingListener?.onChange()
        stateChangeListener?.onSwitchStateChange(this, on, isTouch)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(
            resolveSize(dp(51f).toInt() + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(dp(31f).toInt() + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        val w = (width - paddingLeft - paddingRight).toFloat()
        val h = (height - paddingTop - paddingBottom).toFloat()
        val trackH = minOf(h, w * 31f / 51f)
        val top = paddingTop + (h - trackH) / 2
        val radius = trackH / 2
        rect.set(paddingLeft.toFloat(), top, paddingLeft + w, top + trackH)
        trackPaint.color = ColorUtils.blendARGB(offColor, onColor, fraction)
        if (!isEnabled) trackPaint.alpha = 0x80
        canvas.drawRoundRect(rect, radius, radius, trackPaint)
        val knobR = radius - dp(2f)
        val cx = paddingLeft + radius + (w - 2 * radius) * fraction
        val cy = top + radius
        canvas.drawCircle(cx, cy, knobR, knobPaint)
        canvas.drawCircle(cx, cy, knobR, knobEdgePaint)
    }

    override fun onDetachedFromWindow() {
        animator?.cancel()
        fraction = if (isOn) 1f else 0f
        super.onDetachedFromWindow()
    }

    companion object {

        @JvmStatic
        @InverseBindingAdapter(attribute = "bindOn", event = "bindOnAttrChanged")
        fun isOn(view: CupertinoSwitch): Boolean = view.isOn

        /**
         * Sets the state from data; the same state again changes and reports nothing, so the
         * inverse write-back doesn't loop.
         */
        @JvmStatic
        @BindingAdapter("bindOn")
        fun setBindOn(view: CupertinoSwitch, on: Boolean?) {
            view.setOn(on ?: false, false)
        }

        @JvmStatic
        @BindingAdapter(value = ["switchStateChangeListener", "bindOnAttrChanged"], requireAll = false)
        fun setBindSwitchStateChangeListener(
            view: CupertinoSwitch,
            listener: OnSwitchStateChangeListener?,
            bindOnAttrChanged: InverseBindingListener?
        ) {
            view.stateChangeListener = listener
            view.inverseBindingListener = bindOnAttrChanged
        }
    }
}
