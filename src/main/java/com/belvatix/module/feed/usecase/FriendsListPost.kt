/*
 * Sends a POST for the friends list on the caller's coroutine and returns the body converted to a
 * String. The request is built, given its parameters by an optional block, passed to the global
 * interceptor, executed synchronously and then converted. Errors other than NetException are
 * wrapped in ConvertException together with the response.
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

/**
 *  program: belvatix
 *  des: friendsList的网络请求
 */
private suspend inline fun CoroutineScope.postFriendsList(path: String, tag: Any?=null, noinline block: (BodyRequest.() ->Unit)?=null):String{
    // Fails fast with a cancellation exception if the scope is already cancelled, before any
    // request is built.
    coroutineContext.ensureActive()
    val request = BodyRequest()
    request.setPath(path)
    request.method = Method.POST
    request.group = coroutineContext[CoroutineExceptionHandler]
    request.tag(tag)
    if (block != null) request.block()
    NetConfig.requestInterceptor?.interceptor(request)
    request.okHttpRequest.setKType(typeOf<String>())
    val call = request.okHttpClient.newCall(request.buildRequest())
    val response = call.execute()
    val converter = request.converter
    try {
        val type = FriendsListTypeToken().type
        return converter.onConvert(type, response) as String
    } catch (e: NetException) {
        throw e
    } catch (t: Throwable) {
        throw ConvertException(response, cause = t)
    }
}
