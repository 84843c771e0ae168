/*
 * Sends a synchronous POST from a coroutine and converts the response body to the reified type K.
 * The request takes the url, the exception handler as group and the tag, then the caller's block,
 * then the global interceptor. Conversion errors other than NetException become ConvertException
 * carrying the response.
 */
package com.belvatix.module.feed.usecase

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

@Suppress("UNCHECKED_CAST")
internal suspend inline fun <reified K> CoroutineScope.deleteFeedPost(
    url: String?,
    tag: Any? = null,
    noinline setting: (BodyRequest.() -> Unit)? = null
): K {
    val configBlock: (BodyRequest.() -> Unit)? = setting
    // Throws if the scope is already cancelled, so nothing is built or sent.
    coroutineContext.ensureActive()
    val request = BodyRequest()
    request.setPath(url)
    request.method = Method.POST
    request.group = coroutineContext[CoroutineExceptionHandler]
    request.tag(tag)
    configBlock?.invoke(request)
    NetConfig.requestInterceptor?.interceptor(request)
    // Records K on the OkHttp request so converters can read the expected type.
    request.okHttpRequest.setKType(typeOf<K>())
    val newRequest = request.buildRequest()
    // Failures during the call itself are outside the try below, so they are not wrapped.
    val response = request.okHttpClient.newCall(newRequest).execute()
    return try {
        // Anonymous subclass keeps the generic type of the expected result
        val type = object : TypeToken<K>() {}.type
        request.converter.onConvert<K>(type, response) as K
    } catch (e: NetException) {
        throw e
    } catch (e: Throwable) {
        throw ConvertException(response, cause = e)
    }
}
