/*
 * Sends a POST to the given path synchronously and returns the converted body as a String. The
 * request is built, tagged, adjusted by the caller's block and passed to the global interceptor
 * when one is set, and only then executed. Conversion failures other than NetException are wrapped
 * together with the response.
 */
package com.belvatix.module.match.usecase

import com.drake.net.NetConfig
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.request.BaseRequest
import com.drake.net.request.BodyRequest
import com.drake.net.request.Method
import com.drake.net.request.setKType
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive

suspend fun CoroutineScope.followBackListPost(
    path: String,
    tag: Any?,
    block: (BodyRequest.() -> Unit)?,
): String {
    // Throws CancellationException before any request is built if the scope is already cancelled.
    coroutineContext.ensureActive()
    val request = BodyRequest().also {
        it.path = path
        it.method = Method.POST
        it.group = coroutineContext[CoroutineExceptionHandler]
    }
    request.tag(tag)
    block?.invoke(request)

    val finalRequest: BaseRequest = request
    // Runs after the caller's block, so the interceptor sees the final path, tag and parameters.
    NetConfig.requestInterceptor?.interceptor(finalRequest)
    finalRequest.okHttpRequest.setKType(typeOf<String>())

    // execute() blocks the calling thread until OkHttp returns the response.
    val response = finalRequest.buildRequest().let {
        finalRequest.okHttpClient.newCall(it)
    }.execute()

    return try {
        // The target type comes from FollowBackListTypeToken, which resolves to String.
        finalRequest.converter.onConvert(
            FollowBackListTypeToken().type,
            response
        ) as String
    } catch (error: NetException) {
        // Network errors keep their own type, and only other failures become ConvertException
        // carrying the response.
        throw error
    } catch (error: Throwable) {
        throw ConvertException(response = response, cause = error)
    }
}
