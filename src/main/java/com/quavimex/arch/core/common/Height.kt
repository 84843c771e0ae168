/*
 * Sets a height range in centimetres and formats a centimetre value with feet and inches.
 */
package com.quavimex.arch.core.common

object Height {
    const val MIN_HEIGHT = 150
    const val MAX_HEIGHT = 220

    private const val cmToInchRate = 0.3937008f
    private const val inchToFeet = 12f

    @JvmStatic
    fun cm2in(height: Int): String {
        val h = height.toFloat() * cmToInchRate
        // Both parts are truncated: 170 cm becomes 66.93 in, which gives "170 cm ( 5'6'' )".
        val feet = (h / inchToFeet).toInt()
        val inches = (h % inchToFeet).toInt()
        return "$height cm ( ${feet}'${inches}'' )"
    }
}
