/*
 * Holds the application Context and a main-looper Handler in one lazily built, synchronized
 * singleton. Code uses it to post work to the main thread now or later, or to cancel it.
 */
package com.galbeto.im.common

import android.content.Context
import android.os.Handler
import android.os.Looper

class IMContext private constructor() {

    companion object {
        private const val TAG = "IMContext"
        @get:JvmName("instance")
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { IMContext() }

        @JvmStatic
        fun getInstance(): IMContext = instance
    }

    /**
     * Set only by init, so reading it before init throws UninitializedPropertyAccessException.
     */
    lateinit var applicationContext: Context
        private set

    private val mMainHandler: Handler = Handler(Looper.getMainLooper())

    fun init(context: Context) {
        applicationContext = context
    }

    fun runOnMainThread(r: () -> Unit) {
        // Each call wraps r in a new Runnable, so work posted here cannot be cancelled through
        // removeCallbacks.
        mMainHandler.post {
            r()
        }
    }

    fun postDelayed(r: Runnable, delayMillis: Long) {
        mMainHandler.postDelayed(r, delayMillis)
    }

    /**
     * Removes only pending posts of this same Runnable object, so a caller must keep the reference
     * it gave postDelayed in order to cancel it.
     */
    fun removeCallbacks(r: Runnable) {
        mMainHandler.removeCallbacks(r)
    }
}
