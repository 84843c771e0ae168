/*
 * Posts to the given path and returns the response body as a String. The request is built, shaped
 * by the optional block and the global interceptor, sent synchronously, and then converted.
 */
package com.belvatix.module.match.usecase

import com.drake.net.request.setKType
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive

internal suspend fun ShowMyProfilePost(
    path: String,
    tag: Any? = null,
    block: (com.drake.net.request.BodyRequest.() -> Unit)? = null
): String {
    // Throws at once if the coroutine is already cancelled, before any request is built.
    currentCoroutineContext().ensureActive()
    val request = com.drake.net.request.BodyRequest().apply {
        this.path = path
        method = com.drake.net.request.Method.POST
        group = currentCoroutineContext()[kotlinx.coroutines.CoroutineExceptionHandler.Key]
        tag(tag)
    }
    block?.invoke(request)
    com.drake.net.NetConfig.requestInterceptor?.interceptor(request)
    request.okHttpRequest.setKType(kotlin.reflect.typeOf<String>())
    val response = request.okHttpClient.newCall(request.buildRequest()).execute()
    val converter = request.converter
    try {
        return converter.onConvert(object : com.drake.net.reflect.TypeToken<String>() {}.type, response) as String
    } catch (err: com.drake.net.exception.NetException) {
        throw err
    } catch (err: Throwable) {
        // Any conversion failure other than NetException is wrapped in a ConvertException with the
        // response attached. A NetException passes through unchanged.
        throw com.drake.net.exception.ConvertException(response = response, cause = err)
    }
}
