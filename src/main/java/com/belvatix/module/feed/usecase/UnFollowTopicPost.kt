/*
 * Posts to the given path and returns the body as a String, converted with the type from
 * UnFollowTopicPostTypeToken. Caller options are applied first, then the global interceptor runs.
 * The request is tagged with the String KType and executed synchronously.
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

internal suspend fun CoroutineScope.unFollowTopicPost(
    path: String,
    tag: Any?,
    block: (BodyRequest.() -> Unit)?
): String {
    coroutineContext.ensureActive()
    val request = BodyRequest().apply {
        method = Method.POST
        setPath(path)
        // Uses the scope's CoroutineExceptionHandler as the request group, or null when none is
        // installed.
        setGroup(coroutineContext[CoroutineExceptionHandler])
        tag(tag)
        block?.invoke(this)
    }
    NetConfig.requestInterceptor?.interceptor(request)
    request.okHttpRequest.setKType(typeOf<String>())
    val response = request.okHttpClient.newCall(request.buildRequest()).execute()
    // Only conversion failures are wrapped; network errors from the call propagate unchanged
    return try {
        request.converter.onConvert<String>(
            UnFollowTopicPostTypeToken().type,
            response
        ) as String
    } catch (e: NetException) {
        throw e
    } catch (e: Throwable) {
        // If the converter returns something other than a String, the cast fails and that failure
        // is wrapped here with the response attached.
        throw ConvertException(response, cause = e)
    }
}
