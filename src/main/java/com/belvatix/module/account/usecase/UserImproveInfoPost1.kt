/*
 * Builds a POST request for the given path, lets the caller's block and then the global request
 * interceptor adjust it, and runs it synchronously. The body is converted to the reified type T.
 * Cancellation is checked before anything is built. The coroutine's CoroutineExceptionHandler, if
 * present, becomes the request group. NetException is rethrown as it is; any other throwable
 * becomes a ConvertException carrying the response.
 */
package com.belvatix.module.account.usecase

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

private suspend inline fun <reified T : Any> CoroutineScope.userImproveInfoPost1(
    url: String, tag: Any? = null, noinline block: (BodyRequest.() -> Unit)?
): T {
    ensureActive()
    val getParams = BodyRequest()
    getParams.path = url
    getParams.method = Method.POST
    getParams.group = this.coroutineContext[CoroutineExceptionHandler]
    getParams.tag(tag)
    block?.invoke(getParams)
    // Runs after the caller's block, so the interceptor sees the final parameters.
    NetConfig.requestInterceptor?.interceptor(getParams)
    getParams.okHttpRequest.setKType(typeOf<T>())
    val okHttpRequest = getParams.buildRequest()
    val okHttpResponse = getParams.okHttpClient.newCall(okHttpRequest).execute()
    try {
        return getParams.converter.onConvert<T>(
            object : TypeToken<T>() {}.type, okHttpResponse
        ) as T
    } catch (e: NetException) {
        throw e
    } catch (e: Throwable) {
        throw ConvertException(okHttpResponse, cause = e)
    }
}
