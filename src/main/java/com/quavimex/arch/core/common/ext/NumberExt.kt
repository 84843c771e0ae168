/*
 * Converts between miles and kilometres with factor 1.6 and rounding, clamps integers to a range,
 * and maps booleans to 1 or 0.
 */
package com.quavimex.arch.core.common.ext

import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

fun Int.mi2km(): Int {
    return if (this == 0) 0
    else (this * 1.6f).roundToInt()
}

fun Int.km2mi(): Int {
    return if (this == 0) 0
    else (this / 1.6f).roundToInt()
}

fun Int.checkRange(min: Int, max: Int): Int {
    return min(max(this, min), max)
}

fun Boolean.toInt() = if (this) 1 else 0
