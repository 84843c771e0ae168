/*
 * Performs a blocking POST from a coroutine scope and returns the converted String body.
 */
package com.belvatix.module.message.usecase

import com.drake.net.NetConfig
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.reflect.TypeToken
import com.drake.net.request.BodyRequest
import com.drake.net.request.Method
import com.drake.net.request.setKType
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import kotlin.reflect.typeOf

/**
 * Runs a blocking POST request and converts the response body to a String.
 */
suspend inline fun CoroutineScope.followPost(
    url: String,
    tag: Any? = null,
    noinline setup: (BodyRequest.() -> Unit)? = null
): String {
    ensureActive()
    val request = BodyRequest().apply {
        path = url
        method = Method.POST
        // Uses the scope's CoroutineExceptionHandler, if any, as the request group.
        group = coroutineContext[CoroutineExceptionHandler]
        tag(tag)
        setup?.invoke(this)
    }
    // Gives any globally configured interceptor a chance to change the request after setup has run
    // and before it is built.
    NetConfig.requestInterceptor?.interceptor(request)
    request.okHttpRequest.setKType(typeOf<String>())
    val response = request.okHttpClient.newCall(request.buildRequest()).execute()
    val converter = request.converter
    return try {
        converter.onConvert<Any>(object : TypeToken<String>() {}.type, response) as String
    } catch (e: NetException) {
        throw e
    } catch (e: Throwable) {
        // Wraps every failure that is not a NetException in ConvertException carrying the
        // response.
        throw ConvertException(response, cause = e)
    }
}
