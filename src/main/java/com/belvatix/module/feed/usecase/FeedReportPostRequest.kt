/*
 * Sends a POST through the Net library's BodyRequest and returns the response body converted to a
 * String. Path, method, group and tag are set first, then the caller's block runs, then the global
 * NetConfig interceptor. The built request goes to the request's OkHttp client, and the body goes
 * to the request's converter.
 */
package com.belvatix.module.feed.usecase

import com.drake.net.NetConfig
import com.drake.net.convert.NetConverter
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.interceptor.RequestInterceptor
import com.drake.net.reflect.TypeToken
import com.drake.net.request.BodyRequest
import com.drake.net.request.Method
import com.drake.net.request.setKType

import kotlin.reflect.typeOf

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive

import okhttp3.Request
import okhttp3.Response

/** Posts to [path] with [tag] and converts the response to a String. */
suspend fun CoroutineScope.feed_report_post_request(
    path: String,
    tag: Any? = null,
    body: (BodyRequest.() -> Unit)? = null,
): String {
    // Stops with CancellationException if the scope was cancelled before the request is built.
    this.coroutineContext.ensureActive()
    val request = BodyRequest()
    request.setPath(path)
    request.method = Method.POST
    // The handler comes from the scope's context and is null when the context has none.
    request.setGroup(this.coroutineContext[CoroutineExceptionHandler])
    request.tag(tag)
    body?.invoke(request)
    val requestInterceptor: RequestInterceptor? = NetConfig.requestInterceptor
    requestInterceptor?.interceptor(request)
    request.okHttpRequest.setKType(typeOf<String>())
    val okHttpRequest: Request = request.buildRequest()
    // A synchronous, blocking call; I/O failures throw here, outside the conversion try block.
    val response: Response = request.okHttpClient.newCall(okHttpRequest).execute()
    val converter: NetConverter = request.converter
    try {
        val type = object : TypeToken<String>() {}.type
        return converter.onConvert<String>(type, response) as String
    } catch (e: NetException) {
        // NetException from the converter passes through unchanged so it is not wrapped twice.
        throw e
    } catch (e: Throwable) {
        throw ConvertException(response, cause = e)
    }
}
