// Replacement for Net (com.drake.net), which no registry serves: the global settings of the HTTP
// requests (host, OkHttp client, converter, request interceptor, error handler).
package com.drake.net

import com.drake.net.convert.NetConverter
import com.drake.net.interceptor.NetExceptionInterceptor
import com.drake.net.interceptor.RequestInterceptor
import com.drake.net.interfaces.NetErrorHandler
import okhttp3.OkHttpClient

object NetConfig {
    /** Prefix of every request path that is not a full URL. */
    var host: String = ""

    /** Set by OkHttpClient.Builder.setDebug in the initialize block. */
    var debug: Boolean = false

    var okHttpClient: OkHttpClient = OkHttpClient.Builder().addInterceptor(NetExceptionInterceptor()).build()

    var converter: NetConverter = NetConverter.DEFAULT

    /** Called on each request after the caller's block, before it is built. */
    var requestInterceptor: RequestInterceptor? = null

    /** Gets the errors of a scope that has no catch block. */
    var errorHandler: NetErrorHandler = NetErrorHandler.DEFAULT

    /**
     * Sets the host and builds the client from [config]. Any failure of a call (connection, timeout,
     * an interceptor's exception) reaches the caller as a NetException.
     */
    fun initialize(host: String = "", config: OkHttpClient.Builder.() -> Unit = {}) {
        this.host = host
        val builder = OkHttpClient.Builder()
        builder.config()
        // First, so that it also sees what the other interceptors throw.
        builder.interceptors().add(0, NetExceptionInterceptor())
        okHttpClient = builder.build()
    }
}
