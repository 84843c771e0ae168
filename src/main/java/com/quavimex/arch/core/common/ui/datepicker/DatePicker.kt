package com.quavimex.arch.core.common.ui.datepicker

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.quavimex.arch.core.databinding.CommonDatePickerBinding

/**
 * Wheel date picker of three NumberPickers (month, day, year) kept between [minDate] and
 * [maxDate]; each change of the picked date goes to the listener of [setOnChangedListener], with
 * the month 0-based as in Calendar.
 */
class DatePicker @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = CommonDatePickerBinding.inflate(LayoutInflater.from(context), this, true)
    private var listener: ((DatePicker, Int, Int, Int) -> Unit)? = null
    private val wheels = DateWheels(binding.year, binding.month, binding.day) { y, m, d ->
        listener?.invoke(this, y, m, d)
    }

    /** Earliest date, in ms since the epoch. */
    var minDate: Long
        get() = wheels.minDate.timeInMillis
        set(value) {
            wheels.minDate.timeInMillis = value
            wheels.rangeChanged()
        }

    /** Latest date, in ms since the epoch. */
    var maxDate: Long
        get() = wheels.maxDate.timeInMillis
        set(value) {
            wheels.maxDate.timeInMillis = value
            wheels.rangeChanged()
        }

    fun setOnChangedListener(listener: (view: DatePicker, year: Int, monthOfYear: Int, dayOfMonth: Int) -> Unit) {
        this.listener = listener
    }

    /**
     * Moves the wheels to the date (put inside the range) and reports it to the listener.
     */
    fun updateDate(year: Int, month: Int, dayOfMonth: Int) {
        wheels.set(year, month, dayOfMonth, true)
    }
}
