/*
 * Holds one shared Toast and cancels the previous one before each new message, so rapid calls
 * replace earlier messages instead of queuing behind them.
 */
package com.quavimex.arch.core.common.ui

import android.content.Context
import android.widget.Toast

object Toasts {

    private var mToast: Toast? = null

    fun showToast(context: Context, message: String, duration: Int) {
        mToast?.cancel()

        mToast = Toast.makeText(context.applicationContext, message, duration)

        mToast?.show()
    }
}
