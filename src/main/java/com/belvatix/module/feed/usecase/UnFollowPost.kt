/*
 * Posts to the given path and returns the body as a String. The body is converted using the type
 * held by UnFollowPostTypeToken. The caller's options are applied before the global interceptor
 * sees the request, and execute() blocks the current thread until the response arrives.
 */
package com.belvatix.module.feed.usecase

import com.drake.net.NetConfig
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.request.BodyRequest
import com.drake.net.request.Method
import com.drake.net.request.setKType
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import kotlin.reflect.typeOf

internal suspend fun CoroutineScope.unFollowPost(
    path: String,
    tag: Any?,
    block: (BodyRequest.() -> Unit)?
): String {
    coroutineContext.ensureActive()
    val request = BodyRequest().apply {
        method = Method.POST
        setPath(path)
        setGroup(coroutineContext[CoroutineExceptionHandler])
        tag(tag)
        block?.invoke(this)
    }
    // Runs after the caller's block, so the interceptor sees any params that block added.
    NetConfig.requestInterceptor?.interceptor(request)
    request.okHttpRequest.setKType(typeOf<String>())
    val response = request.okHttpClient.newCall(request.buildRequest()).execute()
    // Only conversion failures are wrapped; network errors from the call propagate unchanged
    return try {
        request.converter.onConvert<String>(
            UnFollowPostTypeToken().type,
            response
        ) as String
    } catch (e: NetException) {
        // A NetException thrown inside the converter is rethrown as is rather than wrapped.
        throw e
    } catch (e: Throwable) {
        throw ConvertException(response, cause = e)
    }
}
