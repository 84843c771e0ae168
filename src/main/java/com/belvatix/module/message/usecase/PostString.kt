/*
 * Sends a POST request through the Net library and returns the response body converted to a
 * String. The request is built, handed to the global request interceptor, then run synchronously
 * as an OkHttp call on the calling thread. The configured converter produces the result, and any
 * failure other than NetException is wrapped in ConvertException together with the response.
 */
package com.belvatix.module.message.usecase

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
import okhttp3.Response
import kotlin.reflect.typeOf

/**
 * Net:Post请求，返回String
 */
internal suspend fun CoroutineScope.postString(
    path: String?,
    tag: Any?,
    block: ((BodyRequest).() -> Unit)?
): String {
    // Throws if the coroutine was cancelled, so no request is built or sent for a cancelled scope.
    coroutineContext.ensureActive()
    val request: BodyRequest = BodyRequest().apply {
        this.path = path
        method = Method.POST
        group = coroutineContext[CoroutineExceptionHandler]
        tag(tag)
        block?.invoke(this)
    }
    // The interceptor sees the request only after the caller's block has run, so it can override
    // the caller's settings.
    NetConfig.requestInterceptor?.interceptor(request)
    request.okHttpRequest.setKType(typeOf<String>())
    val call = request.okHttpClient.newCall(request.buildRequest())
    val response: Response = call.execute()
    return try {
        request.converter.onConvert(typeTokenOf<String>(), response) as String
    } catch (e: NetException) {
        // Rethrown unchanged so converter errors that are already NetException are not wrapped a
        // second time.
        throw e
    } catch (throwable: Throwable) {
        throw ConvertException(response, cause = throwable)
    }
}
