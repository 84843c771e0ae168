/*
 * Holds date pattern constants and helpers that parse and format dates, compare calendar days and
 * compute an age from a birth date. String.getAge parses with getDate and then counts full years
 * with Date.getAge. Parsing uses UTC by default, while formatting and calendar comparison use the
 * device's default time zone.
 */
package com.quavimex.arch.core.common.ext

import android.annotation.SuppressLint
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

object DateExt {
    const val YMD_DATE_FORMAT = "yyyy-MM-dd"
    const val YMD_HMS_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss"
    const val MD_DATE_FORMAT = "MMM dd"
    const val MD_HM_DATE_FORMAT = "MMM d HH:mm"
    const val MD_YHM_DATE_FORMAT = "MMM d, yyyy HH:mm"
    const val HM_DATE_FORMAT = "HH:mm"
    const val YMD_DATE_FORMAT2 = "MMM dd, yyyy"
    const val YMD_DATE_FORMAT3 = "MM/dd/yyyy"
}

/**
 * 传入日期的字符串格式和期望的字符串格式，得到年龄
 */
fun String.getAge(
    format: String,
    timeZone: TimeZone = TimeZone.getTimeZone("UTC")
): Int {
    // Returns 0 when the string cannot be parsed with the given pattern.
    return getDate(format, timeZone)?.getAge() ?: 0
}

/**
 * 传入日期的字符串格式和期望的字符串格式，得到Date
 */
fun String.getDate(
    format: String,
    timeZone: TimeZone = TimeZone.getTimeZone("UTC")
): Date? = runCatching {
    // runCatching turns a bad pattern or unparseable text into null.
    SimpleDateFormat(format).apply { this.timeZone = timeZone }.parse(this)
}.getOrNull()

/**
 * 输入Date得到时间戳
 */
@SuppressLint("SimpleDateFormat")
fun Date.getTimestamp(format: String): String = SimpleDateFormat(format).format(this)

/**
 * Has a different JVM name because both functions would otherwise compile to getTimestamp(Date,
 * String). Unlike getDate, no time zone is set here, so the device default applies.
 */
@JvmName("timestampOf")
fun getTimestamp(date: Date, format: String): String = date.getTimestamp(format)

/**
 * 获取当前时间
 */
@SuppressLint("SimpleDateFormat")
fun getNowTime(): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date())

fun isSameDay(date1: Date, date2: Date): Boolean {
    val cal1 = Calendar.getInstance().apply { time = date1 }
    val cal2 = Calendar.getInstance().apply { time = date2 }
    return isSameDay(cal1, cal2)
}

/**
 * Two times count as the same day only if era, year and day-of-year all match in the default time
 * zone.
 */
fun isSameDay(cal1: Calendar, cal2: Calendar): Boolean {
    return cal1.get(Calendar.ERA) == cal2.get(Calendar.ERA) &&
        cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) &&
        cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR)
}

/**
 * 传入生日返回现在的年龄
 */
fun Date.getAge(): Int {
    val cal = Calendar.getInstance()
    cal.time = Date()
    val nowY = cal.get(Calendar.YEAR)
    val nowM = cal.get(Calendar.MONTH)
    val nowD = cal.get(Calendar.DAY_OF_MONTH)
    cal.time = this
    val thenY = cal.get(Calendar.YEAR)
    val thenM = cal.get(Calendar.MONTH)
    val thenD = cal.get(Calendar.DAY_OF_MONTH)
    // Starts from the year difference and subtracts one if this year's birthday has not arrived
    // yet. For example, with a year difference of 24, birth on the 15th and today the 14th of the
    // same month, the result is 23.
    var age = nowY - thenY
    if (nowM <= thenM) {
        if (nowM == thenM) {
            if (nowD < thenD) age--
        } else age--
    }
    return age
}
