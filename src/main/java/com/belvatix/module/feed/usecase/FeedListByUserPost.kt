/*
 * Posts a user feed request shaped by the caller's block and returns the response body as a
 * String. The OkHttp call uses execute(), so it blocks the current thread until the server
 * answers. Net's own exceptions pass through unchanged.
 */
package com.belvatix.module.feed.usecase

import com.drake.net.NetConfig
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.reflect.typeTokenOf
import com.drake.net.request.BodyRequest
import com.drake.net.request.Method
import com.drake.net.request.setKType
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlin.reflect.typeOf

suspend fun postFeedListByUser(
    path: String,
    tag: Any?,
    block: (BodyRequest.() -> Unit)?
): String {
    currentCoroutineContext().ensureActive()
    val request = BodyRequest().apply {
        this.path = path
        method = Method.POST

        // The request group is the coroutine's exception handler, or null when the context holds
        // none.
        group = currentCoroutineContext()[CoroutineExceptionHandler]
        tag(tag)

        block?.invoke(this)
    }
    NetConfig.requestInterceptor?.interceptor(request)
    request.okHttpRequest.setKType(typeOf<String>())
    val converter = request.converter
    val response = request.okHttpClient.newCall(request.buildRequest()).execute()
    try {
        return converter.onConvert<String>(typeTokenOf<String>(), response) as String
    } catch (e: NetException) {
        throw e
    } catch (e: Throwable) {
        throw ConvertException(response, cause = e)
    }
}
