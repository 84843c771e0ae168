/*
 * Posts to the given path with a caller-filled body, blocking on OkHttp's execute, and returns the
 * converted reply as a String. Setup runs in a fixed order: group from the coroutine's exception
 * handler, tag, caller block, then the global interceptor, which therefore sees every parameter.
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
private suspend fun CoroutineScope.feedLikeOrDislikeCommentPost2(
    path: String,
    tag: Any?,
    block: (BodyRequest.() -> Unit)?
): String {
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
    // Records String as the expected KType on the OkHttp request builder before buildRequest turns
    // it into the final request.
    request.okHttpRequest.setKType(typeOf<String>())
    val okHttpRequest = request.buildRequest()
    val response = request.okHttpClient.newCall(okHttpRequest).execute()
    val converter = request.converter
    try {
        val typeOf = FeedLikeOrDislikeCommentStringToken2().type
        // Net errors are rethrown as they are; other errors, such as the converter returning
        // something other than a String, become ConvertException with the response attached.
        return converter.onConvert<Any>(typeOf, response) as String
    } catch (e: NetException) {
        throw e
    } catch (e: Throwable) {
        throw ConvertException(response, null, e)
    }
}
