/*
 * Posts a request for a topic's post feed and returns the converted String body. It goes through
 * the same build, intercept, execute and convert steps as the friends list request.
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
 *  des: 帖子列表的网络请求
 */
private suspend inline fun CoroutineScope.postPostFeedList(path: String, tag: Any?=null, noinline block: (BodyRequest.() ->Unit)?=null):String{
    coroutineContext.ensureActive()
    val request = BodyRequest()
    request.setPath(path)
    request.method = Method.POST
    request.group = coroutineContext[CoroutineExceptionHandler]
    request.tag(tag)
    if (block != null) request.block()
    // Runs after the block so the global interceptor sees the final parameters.
    NetConfig.requestInterceptor?.interceptor(request)
    request.okHttpRequest.setKType(typeOf<String>())
    val call = request.okHttpClient.newCall(request.buildRequest())
    // execute blocks the current thread until the server answers.
    val response = call.execute()
    val converter = request.converter
    try {
        val type = PostFeedListTypeToken().type
        // A non-String result fails the cast and ends up wrapped in ConvertException.
        return converter.onConvert(type, response) as String
    } catch (e: NetException) {
        throw e
    } catch (t: Throwable) {
        throw ConvertException(response, cause = t)
    }
}
