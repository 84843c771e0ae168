// Replacement for Net (com.drake.net), which no registry serves: logs each request and its
// response (to android.util.Log) when enabled.
package com.drake.net.interceptor

import android.util.Log
import com.drake.net.body.peekString
import okhttp3.Interceptor
import okhttp3.Response

class LogRecordInterceptor(
    private val enabled: Boolean,
    private val requestByteCount: Long = 1024 * 1024,
    private val responseByteCount: Long = 1024 * 1024
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (!enabled) return chain.proceed(request)
        val body = request.body?.peekString(requestByteCount) ?: ""
        Log.i(TAG, "--> ${request.method} ${request.url}\n${request.headers}$body")
        val response = try {
            chain.proceed(request)
        } catch (e: Exception) {
            Log.w(TAG, "<-- ${request.method} ${request.url} failed: $e")
            throw e
        }
        Log.i(TAG, "<-- ${response.code} ${request.url}\n${response.peekBody(responseByteCount).string()}")
        return response
    }

    private companion object {
        const val TAG = "NET_LOG"
    }
}
