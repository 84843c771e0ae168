// Replacement for Net (com.drake.net), which no registry serves: makes any failure of a call a
// NetException, the type the callers catch.
package com.drake.net.interceptor

import com.drake.net.exception.NetException
import okhttp3.Interceptor
import okhttp3.Response

internal class NetExceptionInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        return try {
            chain.proceed(request)
        } catch (e: NetException) {
            throw e
        } catch (e: Throwable) {
            throw NetException(request, cause = e)
        }
    }
}
