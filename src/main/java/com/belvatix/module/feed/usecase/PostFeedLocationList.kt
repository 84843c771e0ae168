/*
 * Sends a POST for the location list and returns the converted body as a String. The block fills
 * the request first, the global interceptor then sees the finished request, and the call runs
 * blocking on the current thread before the request's converter reads the response.
 */
package com.belvatix.module.feed.usecase

import com.drake.net.NetConfig
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.request.BodyRequest
import com.drake.net.request.Method
import com.drake.net.request.setKType
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive

/** Post请求转换 */
suspend fun CoroutineScope.postFeedLocationList(
    path: String,
    tag: Any? = null,
    block: (BodyRequest.() -> Unit)? = null
): String {
    coroutineContext.ensureActive()
    val request = BodyRequest().apply {
        this.path = path
        this.method = Method.POST
        this.group = coroutineContext[CoroutineExceptionHandler]
        this.tag(tag)
        block?.invoke(this)
    }
    NetConfig.requestInterceptor?.interceptor(request)

    request.okHttpRequest.setKType(typeOf<String>())
    val okHttpRequest = request.buildRequest()
    // execute() blocks the thread, so this belongs on an IO dispatcher.
    val response = request.okHttpClient.newCall(okHttpRequest).execute()
    val convert = request.converter
    // NetException passes through unchanged; any other converter failure is rethrown as a
    // ConvertException carrying the response.
    return try {
        convert.onConvert<String>(FeedLocationListTypeToken().type, response) as String
    } catch (e: NetException) {
        throw e
    } catch (e: Throwable) {
        throw ConvertException(response, cause = e)
    }
}
