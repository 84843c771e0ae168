package com.quavimex.mediapicker.util

import java.util.Locale

object PDateUtil {

    /**
     * Milliseconds as m:ss, or h:mm:ss from an hour up; e.g. 65000 gives "1:05".
     */
    fun getVideoDuration(duration: Long): String {
        val seconds = duration / 1000
        val h = seconds / 3600
        val m = seconds % 3600 / 60
        val s = seconds % 60
        return if (h > 0) String.format(Locale.US, "%d:%02d:%02d", h, m, s)
        else String.format(Locale.US, "%d:%02d", m, s)
    }
}
