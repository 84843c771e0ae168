package com.quavimex.arch.core.common

import android.content.res.ColorStateList
import android.util.TypedValue
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

/** dp to px, read from the app's display metrics. */
fun getDp(dp: Int): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), Setting.context.resources.displayMetrics).toInt()

/** sp to px, read from the app's display metrics. */
fun getSp(sp: Int): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp.toFloat(), Setting.context.resources.displayMetrics).toInt()

@JvmName("dpOf")
fun Int.getDp(): Int = getDp(this)

@JvmName("spOf")
fun Int.getSp(): Int = getSp(this)

val Int.dp: Int
    @JvmName("dpValue") get() = getDp(this)

val Int.sp: Int
    @JvmName("spValue") get() = getSp(this)

fun getColorEx(@ColorRes resId: Int): Int = ContextCompat.getColor(Setting.context, resId)

@JvmName("colorOf")
fun Int.getColorEx(): Int = getColorEx(this)

val Int.colorEx: Int
    @JvmName("colorValue") get() = getColorEx(this)

fun getColorStateListEx(@ColorRes resId: Int): ColorStateList? = ContextCompat.getColorStateList(Setting.context, resId)

/** With no [formatArgs] the string comes as it is: a caller may format it afterwards. */
fun getStringEx(@StringRes resId: Int, vararg formatArgs: Any?): String =
    if (formatArgs.isEmpty()) Setting.context.getString(resId) else Setting.context.getString(resId, *formatArgs)

@JvmName("stringOf")
fun Int.getStringEx(vararg formatArgs: Any?): String =
    if (formatArgs.isEmpty()) Setting.context.getString(this) else Setting.context.getString(this, *formatArgs)

/** The string for one when [number] is 1, else the other one; both are formatted with the number. */
fun getStringExWithNumber(number: Int, @StringRes oneResId: Int, @StringRes otherResId: Int): String =
    getStringEx(if (number == 1) oneResId else otherResId, number)

@JvmName("stringWithNumberOf")
fun Int.getStringExWithNumber(@StringRes oneResId: Int, @StringRes otherResId: Int): String =
    getStringExWithNumber(this, oneResId, otherResId)
