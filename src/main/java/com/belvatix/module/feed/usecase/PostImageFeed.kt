/*
 * Posts an image feed inside a coroutine, but synchronously, and returns the converted String. The
 * order is: apply the body lambda, run the global interceptor, then build and execute the request.
 * The converter gets its target type from ImageFeedStringToken.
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

/** 同步发起 POST 请求，并将响应转换为 [String]。 */
suspend fun CoroutineScope.postImageFeed(
    path: String,
    tag: Any?,
    block: ((BodyRequest) -> Unit)?
): String {
    // A cancelled coroutine throws here, so no request is sent.
    coroutineContext.ensureActive()
    val request = BodyRequest()
    request.setPath(path)
    request.method = Method.POST
    // The group is null when the context has no CoroutineExceptionHandler.
    request.setGroup(coroutineContext[CoroutineExceptionHandler])
    request.tag(tag)
    block?.invoke(request)
    NetConfig.requestInterceptor?.interceptor(request)
    request.okHttpRequest.setKType(typeOf<String>())
    val okHttpRequest = request.buildRequest()
    // The call blocks until the response arrives, and conversion needs that response.
    val response = request.okHttpClient.newCall(okHttpRequest).execute()
    val converter = request.converter
    try {
        val type = ImageFeedStringToken().type
        return converter.onConvert<String>(type, response) as String
    } catch (e: NetException) {
        throw e
    } catch (e: Throwable) {
        throw ConvertException(response, null, e)
    }
}
