/*
 * Sends a POST to the given path and returns the converted body as a String. Setup runs in a fixed
 * order: path and method, then group, tag and the caller's block, then the global interceptor, so
 * each later step sees what earlier ones set.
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

suspend fun postFeedHotTopics(
    path: String,
    tag: Any?,
    block: (BodyRequest.() -> Unit)?
): String {
    // Throws at once if the coroutine is already cancelled, so no request is built or sent.
    currentCoroutineContext().ensureActive()
    val request = BodyRequest().apply {
        this.path = path
        method = Method.POST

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
        // Any other failure during conversion is wrapped in a ConvertException that carries the
        // response.
        throw ConvertException(response, cause = e)
    }
}
