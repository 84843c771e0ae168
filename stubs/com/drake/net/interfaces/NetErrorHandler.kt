// Replacement for Net (com.drake.net), which no registry serves: gets the errors of a scope that
// has no catch block (NetConfig.errorHandler).
package com.drake.net.interfaces

import android.util.Log
import android.view.View
import com.drake.net.NetConfig

interface NetErrorHandler {

    /** Logs the error; with NetConfig.debug, its stack trace too. */
    fun onError(e: Throwable) {
        if (NetConfig.debug) Log.e("NET_ERROR", "request failed", e) else Log.e("NET_ERROR", "request failed: $e")
    }

    /** An error to show on a state view. */
    fun onStateError(e: Throwable, view: View) {
        onError(e)
    }

    companion object DEFAULT : NetErrorHandler
}
