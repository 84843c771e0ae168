/*
 * Builds a POST BodyRequest for a path, runs it synchronously and converts the response body to a
 * String.
 */
package com.belvatix.module.match.usecase

import com.drake.net.NetConfig
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.reflect.TypeToken
import com.drake.net.request.BodyRequest
import com.drake.net.request.Method
import com.drake.net.request.setKType
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive

internal inline fun CoroutineScope.postFollowingList(path: String, tag: Any?, noinline setup: (BodyRequest.() -> Unit)?): String {
    // Throws if the coroutine is already cancelled, so no request is built or sent.
    coroutineContext.ensureActive()
    val request = BodyRequest()
    request.path = path
    request.method = Method.POST
    // The scope's exception handler, possibly null, becomes the request group.
    request.group = coroutineContext[CoroutineExceptionHandler]
    request.tag(tag)
    // The caller's setup runs before the global interceptor, so the interceptor sees the
    // parameters it added.
    setup?.invoke(request)
    NetConfig.requestInterceptor?.interceptor(request)
    request.okHttpRequest.setKType(typeOf<String>())
    val okHttpRequest = request.buildRequest()
    val okHttpClient = request.okHttpClient
    // execute() blocks the calling thread until the response arrives.
    val response = okHttpClient.newCall(okHttpRequest).execute()
    try {
        return request.converter.onConvert(object : TypeToken<String>() {}.type, response) as String
    } catch (e: NetException) {
        throw e
    } catch (e: Throwable) {
        throw ConvertException(response, cause = e)
    }
}
