/*
 * Posts to path with the parameters set by block and returns the response body, converted to a
 * String by the request's converter.
 */
package com.belvatix.module.message.usecase

import com.drake.net.NetConfig
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.reflect.TypeToken
import com.drake.net.request.BodyRequest
import com.drake.net.request.Method
import com.drake.net.request.setKType
import java.lang.reflect.Type
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive

internal suspend fun CoroutineScope.postFriendsList(
    path: String,
    tag: Any?,
    block: ((BodyRequest) -> Unit)?
): String {
    ensureActive()
    val request = BodyRequest()
    request.setPath(path)
    request.method = Method.POST
    // Groups the request under the scope's exception handler, which is null when the context has
    // none.
    request.setGroup(coroutineContext[CoroutineExceptionHandler])
    request.tag(tag)
    block?.invoke(request)
    NetConfig.requestInterceptor?.interceptor(request)
    // Records String as the expected result type on the OkHttp request before the call is built.
    request.okHttpRequest.setKType(typeOf<String>())
    val response = request.okHttpClient.newCall(request.buildRequest()).execute()
    val converter = request.converter
    // A NetException is rethrown unchanged, and any other failure becomes a ConvertException that
    // carries the response.
    try {
        val type: Type = object : TypeToken<String>() {}.type
        return converter.onConvert<String>(type, response) as String
    } catch (e: NetException) {
        throw e
    } catch (e: Throwable) {
        throw ConvertException(response, cause = e)
    }
}
