// Replacement for LocationManager 2.x (com.yayandroid.locationmanager; only 1.0.4, another API, is
// served): its log lines.
package com.yayandroid.locationmanager.helper

import android.util.Log

object LogUtils {
    private const val TAG = "LocationManager"

    @JvmStatic
    fun logI(message: String) {
        Log.i(TAG, message)
    }

    @JvmStatic
    fun logE(message: String) {
        Log.e(TAG, message)
    }
}
