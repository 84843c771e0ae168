/*
 * Sends a POST on the calling thread and reads the reply body as a String. The request gets the
 * coroutine's exception handler as its group and the given tag, then the caller's block runs, then
 * the global interceptor, so the interceptor sees the finished parameters.
 */
package com.belvatix.module.feed.usecase

import com.drake.net.NetConfig
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.request.BaseRequest
import com.drake.net.request.BodyRequest
import com.drake.net.request.Method
import com.drake.net.request.setKType
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import kotlin.reflect.typeOf

// Builds and executes the POST request synchronously, converting the body to String
private suspend fun CoroutineScope.feedLikeOrDislikeCommentPost(
    path: String,
    tag: Any?,
    block: (BodyRequest.() -> Unit)?
): String {
    // Throws CancellationException up front if the coroutine is already cancelled, so no request
    // is built or sent.
    coroutineContext.ensureActive()
    val bodyRequest = BodyRequest()
    bodyRequest.setPath(path)
    bodyRequest.method = Method.POST
    bodyRequest.setGroup(coroutineContext[CoroutineExceptionHandler])
    bodyRequest.tag(tag)
    block?.invoke(bodyRequest)
    val request: BaseRequest = bodyRequest
    val requestInterceptor = NetConfig.requestInterceptor
    requestInterceptor?.interceptor(request)
    request.okHttpRequest.setKType(typeOf<String>())
    val okHttpRequest = request.buildRequest()
    val response = request.okHttpClient.newCall(okHttpRequest).execute()
    val converter = request.converter
    try {
        val typeOf = FeedLikeOrDislikeCommentStringToken().type
        // The converter's own net errors pass through unchanged; any other failure, including a
        // failed String cast, is wrapped in a ConvertException carrying the response.
        return converter.onConvert<Any>(typeOf, response) as String
    } catch (e: NetException) {
        throw e
    } catch (e: Throwable) {
        throw ConvertException(response, null, e)
    }
}
