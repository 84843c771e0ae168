/*
 * Sends a POST to the given path from the calling coroutine and returns the response body
 * converted to a String. The request is built with the caller's options and passed through the
 * global interceptor. It is tagged with the String result type, run synchronously and handed to
 * the request's converter.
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
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import kotlin.reflect.typeOf

internal suspend fun CoroutineScope.searchFeedTopicPost(
    path: String,
    tag: Any?,
    block: (BodyRequest.() -> Unit)?
): String {
    // Throws CancellationException before anything is built if the scope is already cancelled.
    coroutineContext.ensureActive()
    val request = BodyRequest().apply {
        method = Method.POST
        setPath(path)
        setGroup(coroutineContext[CoroutineExceptionHandler])
        tag(tag)
        // Runs last inside apply, so the caller's block can override the method, path, group or
        // tag set above.
        block?.invoke(this)
    }
    NetConfig.requestInterceptor?.interceptor(request)
    request.okHttpRequest.setKType(typeOf<String>())
    val response = request.okHttpClient.newCall(request.buildRequest()).execute()
    // Only conversion failures are wrapped; network errors from the call propagate unchanged
    return try {
        request.converter.onConvert<String>(
            typeTokenOf<String>(),
            response
        ) as String
    } catch (e: NetException) {
        throw e
    } catch (e: Throwable) {
        throw ConvertException(response, cause = e)
    }
}
