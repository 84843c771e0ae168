/*
 * Turns second-resolution timestamps into distinct millisecond Dates, so that repeated calls for
 * the same second return values one millisecond apart.
 */
package com.galbeto.im.core

import android.util.SparseLongArray
import timber.log.Timber
import java.util.Date

object MessageTimeFixHelper {

    private val timeFixList = SparseLongArray()

    fun getFixTime(time: Int): Date {
        // removeAt(0) drops the smallest key, not the oldest one, and keeps roughly ten entries.
        if (timeFixList.size() > 10) {
            timeFixList.removeAt(0)
        }

        // For time 5, the calls return 5000, then 5001, then 5002 ms.
        val fixTime = timeFixList[time]
        if (fixTime == 0L) {
            timeFixList.put(time, time * 1000L)
        } else {
            timeFixList.put(time, fixTime + 1L)
        }

        Timber.tag("MessageTimeFixHelper").d(timeFixList.toString())

        return Date(timeFixList[time])
    }


    fun clear() {
        timeFixList.clear()
    }

}
