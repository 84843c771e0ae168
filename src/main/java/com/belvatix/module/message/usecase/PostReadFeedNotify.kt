/*
 * Sends a POST to path and returns the reply converted to a String, blocking the current thread
 * through OkHttp's execute. Setup runs in a fixed order: path, method and tag, then the caller's
 * block, then NetConfig's global interceptor, so the interceptor sees whatever the block changed.
 */
package com.belvatix.module.message.usecase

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

/**
 * API: Read Feed Notify
 */
public suspend fun CoroutineScope.postReadFeedNotify(
    path: String,
    tag: Any? = null,
    block: (BodyRequest.() -> Unit)? = null
): String {
    val scope = this
    // Throws CancellationException if the scope is already cancelled, so no request is ever built.
    scope.coroutineContext.ensureActive()
    val request = BodyRequest()
    request.path = path
    request.method = Method.POST
    request.group = scope.coroutineContext[CoroutineExceptionHandler]
    request.tag(tag)
    block?.invoke(request)
    val interceptor = NetConfig.requestInterceptor
    interceptor?.interceptor(request)
    request.okHttpRequest.setKType(typeOf<String>())
    val response = request.okHttpClient.newCall(request.buildRequest()).execute()
    // NetException from the converter passes through as is; any other error becomes
    // ConvertException holding the response.
    return try {
        request.converter.onConvert(ReadFeedNotifyTypeToken().type, response) as String
    } catch (e: NetException) {
        throw e
    } catch (e: Throwable) {
        throw ConvertException(response, cause = e)
    }
}
