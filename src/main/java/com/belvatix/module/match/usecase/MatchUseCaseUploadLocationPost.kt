/*
 * Performs a POST to the given path and returns the body as a String through the request's own
 * converter.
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

suspend fun CoroutineScope.postUploadLocation(path: String, tag: Any? = null, block: (BodyRequest.() -> Unit)? = null): String {
    coroutineContext.ensureActive()
    val request = BodyRequest().apply {
        setPath(path)
        method = Method.POST
        // Attaches the coroutine's CoroutineExceptionHandler, or null when the context has none,
        // as the request's group.
        setGroup(coroutineContext[CoroutineExceptionHandler])
        tag(tag)
        block?.invoke(this)
    }
    // Runs after the caller's block, so a configured global interceptor sees and may change the
    // final request.
    NetConfig.requestInterceptor?.interceptor(request)
    request.okHttpRequest.setKType(typeOf<String>())
    val response = request.okHttpClient.newCall(request.buildRequest()).execute()
    val converter = request.converter
    return try {
        converter.onConvert<Any>(object : TypeToken<String>() {}.type, response) as String
    } catch (e: NetException) {
        // Rethrown unchanged so network errors are not wrapped by the catch below.
        throw e
    } catch (e: Throwable) {
        // Anything other than a network error is reported as a conversion failure
        throw ConvertException(response, cause = e)
    }
}
