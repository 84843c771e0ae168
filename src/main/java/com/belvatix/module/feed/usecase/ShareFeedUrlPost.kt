/*
 * Posts a share-link request for a feed and returns the response as a String. The request's
 * converter produces that String using the ShareFeedUrlTypeToken type.
 */
package com.belvatix.module.feed.usecase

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
 *  program: belvatix
 *  des: 分享Feed 的网路请求
 */
private suspend inline fun CoroutineScope.postShareFeedUrl(path: String, tag: Any?=null, noinline block: (BodyRequest.() ->Unit)?=null):String{
    coroutineContext.ensureActive()
    val request = BodyRequest()
    request.setPath(path)
    request.method = Method.POST
    request.group = coroutineContext[CoroutineExceptionHandler]
    request.tag(tag)
    if (block != null) request.block()
    NetConfig.requestInterceptor?.interceptor(request)
    // Marks the OkHttp request as expecting a String result.
    request.okHttpRequest.setKType(typeOf<String>())
    val call = request.okHttpClient.newCall(request.buildRequest())
    val response = call.execute()
    val converter = request.converter
    try {
        val type = ShareFeedUrlTypeToken().type
        return converter.onConvert(type, response) as String
    } catch (e: NetException) {
        // NetException is rethrown as is, so callers still see its own type. Any other failure,
        // including a bad cast, becomes a ConvertException that carries the response.
        throw e
    } catch (t: Throwable) {
        throw ConvertException(response, cause = t)
    }
}
