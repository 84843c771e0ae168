package com.quavimex.arch.core.common.ui.wheelview

import android.view.View
import com.quavimex.arch.core.R
import com.quavimex.arch.core.common.ui.datepicker.DateWheels
import com.quavimex.arch.core.common.ui.wheelview.lib.WheelView
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Year, month and day wheels of [view] (ids wheel_time_year/month/day) as one date picker, with
 * text of [textSize] sp; [time] is the picked date as yyyy-MM-dd.
 */
class WheelTime(view: View, textSize: Int) {

    private val year: WheelView = view.findViewById(R.id.wheel_time_year)
    private val month: WheelView = view.findViewById(R.id.wheel_time_month)
    private val day: WheelView = view.findViewById(R.id.wheel_time_day)
    private val wheels = DateWheels(year, month, day) { _, _, _ -> }
    private val all = listOf(year, month, day)

    init {
        all.forEach { it.setTextSizeSp(textSize.toFloat()) }
    }

    /**
     * Limits the pickable dates to [startDate]..[endDate].
     */
    fun setRangDate(startDate: Calendar?, endDate: Calendar?) {
        startDate?.let { wheels.minDate.timeInMillis = it.timeInMillis }
        endDate?.let { wheels.maxDate.timeInMillis = it.timeInMillis }
        wheels.rangeChanged()
    }

    /** Shows the date; [month] is 0-based. */
    fun setPicker(year: Int, month: Int, day: Int) {
        wheels.set(year, month, day, false)
    }

    fun setCyclic(cyclic: Boolean) {
        all.forEach { it.wrapSelectorWheel = cyclic }
    }

    fun setDividerColor(color: Int) = all.forEach { it.setDividerColor(color) }

    fun setLineSpacingMultiplier(multiplier: Float) = all.forEach { it.setLineSpacingMultiplier(multiplier) }

    fun setTextColorOut(color: Int) = all.forEach { it.setTextColorOut(color) }

    fun setTextColorCenter(color: Int) = all.forEach { it.setTextColorCenter(color) }

    /**
     * The wheels carry no unit labels, so there is none to keep to the middle row.
     */
    fun isCenterLabel(isCenterLabel: Boolean) = Unit

    /** The picked date as yyyy-MM-dd. */
    val time: String
        @Throws(ParseException::class)
        get() = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(wheels.current.time)
}
