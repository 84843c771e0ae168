/*
 * Builds a QMUI bottom sheet for picking a birth date from a WheelTime wheel limited to 80 through
 * 18 years before today, with a done button added between title and content. Callers chain
 * setDate, setCanceledOnTouchOutside and setOnSelectDateListener first, since the builder hooks
 * read those fields when the sheet is created. Pressing done cancels the sheet and hands the
 * wheel's time string to the listener through returnData.
 */
package com.quavimex.arch.core.common.ui.dialog.bottomsheet

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import com.quavimex.arch.core.R
import com.quavimex.arch.core.common.getColorEx
import com.quavimex.arch.core.common.getDp
import com.quavimex.arch.core.common.ui.wheelview.WheelTime
import com.qmuiteam.qmui.alpha.QMUIAlphaButton
import com.qmuiteam.qmui.kotlin.onClick
import com.qmuiteam.qmui.layout.QMUIPriorityLinearLayout
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheetBaseBuilder
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheetRootLayout
import java.text.ParseException
import java.util.Calendar
import java.util.Date

class SelectBirthdayBottomSheet(context: Context) : QMUIBottomSheetBaseBuilder<SelectBirthdayBottomSheet?>(context) {

    /**
     * Starting date for the wheels; null makes onCreateContentView start 30 years before today.
     */
    private var mDate: Date? = null
    private var mCancel = false
    private var mListener: ((String) -> Unit)? = null
    /**
     * Assigned in onCreateContentView, so calling returnData before the content view exists throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mWheelTime: WheelTime

    init {
        setAllowDrag(false)
    }

    fun setDate(date: Date?): SelectBirthdayBottomSheet {
        mDate = date
        return this
    }

    fun setCanceledOnTouchOutside(cancel: Boolean): SelectBirthdayBottomSheet {
        mCancel = cancel
        return this
    }

    fun setOnSelectDateListener(func: (String) -> Unit): SelectBirthdayBottomSheet {
        mListener = func
        return this
    }

    override fun onAddCustomViewBetweenTitleAndContent(bottomSheet: QMUIBottomSheet, rootLayout: QMUIBottomSheetRootLayout, context: Context) {
        bottomSheet.setCanceledOnTouchOutside(mCancel)
        val mButton = QMUIAlphaButton(context)
        mButton.setText(R.string.res_done)
        mButton.setTextColor(getColorEx(R.color.orange))
        mButton.textSize = 16f
        mButton.setPadding(getDp(15), getDp(12), getDp(15), getDp(12))
        mButton.setBackgroundColor(Color.TRANSPARENT)
        mButton.onClick {
            bottomSheet.cancel()
            returnData()
        }
        val params = QMUIPriorityLinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
        params.gravity = Gravity.END or Gravity.CENTER_VERTICAL
        bottomSheet.addContentView(mButton, params)
    }

    override fun onCreateContentView(bottomSheet: QMUIBottomSheet, rootLayout: QMUIBottomSheetRootLayout, context: Context): View {
        val contentView = View.inflate(context, R.layout.common_bottombar_birthday, null)
        mWheelTime = WheelTime(contentView, 20)
        val calendar = Calendar.getInstance()
        // Default start is today's month and day in the year 30 years earlier, e.g. with today in
        // year Y the wheels open on Y-30.
        if (mDate == null) {
            calendar.time = Date()
            calendar.set(Calendar.YEAR, calendar[Calendar.YEAR] - 30)
        } else calendar.time = mDate
        val rangStartCalendar = Calendar.getInstance()
        rangStartCalendar.time = Date()
        // The three-argument set keeps the current time of day; with today in year Y the range
        // starts at the same month and day in Y-80.
        rangStartCalendar.set(rangStartCalendar[Calendar.YEAR] - 80, rangStartCalendar[Calendar.MONTH], rangStartCalendar[Calendar.DAY_OF_MONTH])
        val rangEndCalendar = Calendar.getInstance()
        rangEndCalendar.time = Date()
        // Range end is the same day in Y-18, so dates within the last 18 years cannot be chosen.
        rangEndCalendar.set(rangEndCalendar[Calendar.YEAR] - 18, rangEndCalendar[Calendar.MONTH], rangEndCalendar[Calendar.DAY_OF_MONTH])

        mWheelTime.setRangDate(rangStartCalendar, rangEndCalendar)

        // Months are passed as Calendar's zero-based values.
        mWheelTime.setPicker(calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DAY_OF_MONTH])
        //时间循环显示
        mWheelTime.setCyclic(true)
        //分割线颜色
        mWheelTime.setDividerColor(getColorEx(R.color.gray_5))
        //行间距倍数
        mWheelTime.setLineSpacingMultiplier(2f)
        //默认非中间 字体颜色
        mWheelTime.setTextColorOut(getColorEx(R.color.gray_5))
        //中间字体颜色
        mWheelTime.setTextColorCenter(getColorEx(R.color.pure_black))
        //中间label字体显示
        mWheelTime.isCenterLabel(true)

        return contentView
    }

    /**
     * Does nothing without a listener; if reading the wheel time throws ParseException, the stack
     * trace is printed and the listener is not called.
     */
    internal fun returnData() {
        if (mListener != null) {
            try {
                val s = mWheelTime.time
                mListener!!(s)
            } catch (e: ParseException) {
                e.printStackTrace()
            }
        }
    }
}
