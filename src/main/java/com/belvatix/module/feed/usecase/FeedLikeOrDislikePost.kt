/*
 * Builds a POST body request for the path, sends it with a blocking OkHttp call and converts the
 * reply to a String. The coroutine's exception handler becomes the request group and the tag is
 * set before the caller's block fills the body; the global interceptor runs last and can still
 * alter the request.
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
private suspend fun CoroutineScope.feedLikeOrDislikePost(
    path: String,
    tag: Any?,
    block: (BodyRequest.() -> Unit)?
): String {
    // Stops with CancellationException before anything is built if the coroutine has already been
    // cancelled.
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
        val typeOf = FeedLikeOrDislikeStringToken().type
        // NetException from conversion is rethrown unchanged; any other throwable, including the
        // String cast failing, turns into ConvertException tied to the response.
        return converter.onConvert<Any>(typeOf, response) as String
    } catch (e: NetException) {
        throw e
    } catch (e: Throwable) {
        throw ConvertException(response, null, e)
    }
}
