package com.quavimex.arch.core.common.ui.datepicker

import android.widget.NumberPicker
import java.text.DateFormatSymbols
import java.util.Calendar

/**
 * Drives a year, a month (0-based, shown as short month names) and a day NumberPicker as one date
 * between a first and a last day: each wheel offers only the values that keep the date inside that
 * range and inside its month, and every change is handed to [onChanged].
 */
internal class DateWheels(
    private val yearPicker: NumberPicker,
    private val monthPicker: NumberPicker,
    private val dayPicker: NumberPicker,
    private val onChanged: (year: Int, month: Int, day: Int) -> Unit
) {
    val minDate: Calendar = Calendar.getInstance().apply { set(1900, Calendar.JANUARY, 1) }
    val maxDate: Calendar = Calendar.getInstance().apply { set(2100, Calendar.DECEMBER, 31) }
    val current: Calendar = Calendar.getInstance()

    private val monthNames = DateFormatSymbols.getInstance().shortMonths.copyOf(12).map { it ?: "" }

    init {
        val listener = NumberPicker.OnValueChangeListener { picker, oldVal, newVal ->
            val y = if (picker === yearPicker) newVal else current[Calendar.YEAR]
            val m = if (picker === monthPicker) newVal else current[Calendar.MONTH]
            val d = if (picker === dayPicker) newVal else current[Calendar.DAY_OF_MONTH]
            // A cyclic wheel that wraps over its end moves the wheel above it along.
            var year = y
            var month = m
            if (picker === monthPicker && monthPicker.wrapSelectorWheel) {
                if (oldVal == 11 && newVal == 0) year++ else if (oldVal == 0 && newVal == 11) year--
            }
            if (picker === dayPicker && dayPicker.wrapSelectorWheel) {
                if (oldVal == dayPicker.maxValue && newVal == dayPicker.minValue) month++
                else if (oldVal == dayPicker.minValue && newVal == dayPicker.maxValue) month--
                if (month > 11) { month = 0; year++ } else if (month < 0) { month = 11; year-- }
            }
            set(year, month, d, true)
        }
        yearPicker.setOnValueChangedListener(listener)
        monthPicker.setOnValueChangedListener(listener)
        dayPicker.setOnValueChangedListener(listener)
        yearPicker.descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS
        monthPicker.descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS
        dayPicker.descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS
        update()
    }

    /**
     * Moves to the given date, put inside the range; [notify] reports it to [onChanged].
     */
    fun set(year: Int, month: Int, day: Int, notify: Boolean) {
        current.set(year, month, 1)
        current.set(Calendar.DAY_OF_MONTH, day.coerceIn(1, current.getActualMaximum(Calendar.DAY_OF_MONTH)))
        if (current.before(minDate)) current.timeInMillis = minDate.timeInMillis
        if (current.after(maxDate)) current.timeInMillis = maxDate.timeInMillis
        update()
        if (notify) onChanged(current[Calendar.YEAR], current[Calendar.MONTH], current[Calendar.DAY_OF_MONTH])
    }

    /** Puts the current date back inside a changed range and updates the wheels. */
    fun rangeChanged() = set(current[Calendar.YEAR], current[Calendar.MONTH], current[Calendar.DAY_OF_MONTH], false)

    private fun update() {
        val year = current[Calendar.YEAR]
        val month = current[Calendar.MONTH]
        val minYear = minDate[Calendar.YEAR]
        val maxYear = maxDate[Calendar.YEAR]
        setRange(yearPicker, minYear, maxYear, null)

        val firstMonth = if (year == minYear) minDate[Calendar.MONTH] else 0
        val lastMonth = if (year == maxYear) maxDate[Calendar.MONTH] else 11
        setRange(monthPicker, firstMonth, lastMonth, monthNames.subList(firstMonth, lastMonth + 1).toTypedArray())

        val firstDay = if (year == minYear && month == minDate[Calendar.MONTH]) minDate[Calendar.DAY_OF_MONTH] else 1
        val lastDay = if (year == maxYear && month == maxDate[Calendar.MONTH]) maxDate[Calendar.DAY_OF_MONTH]
        else current.getActualMaximum(Calendar.DAY_OF_MONTH)
        setRange(dayPicker, firstDay, lastDay, null)

        yearPicker.value = year
        monthPicker.value = month
        dayPicker.value = current[Calendar.DAY_OF_MONTH]
    }

    private fun setRange(picker: NumberPicker, min: Int, max: Int, names: Array<String>?) {
        val wrap = picker.wrapSelectorWheel
        // Displayed values must be cleared before a range change that they would not cover.
        picker.displayedValues = null
        picker.minValue = min
        picker.maxValue = max
        picker.displayedValues = names
        picker.wrapSelectorWheel = wrap
    }
}
