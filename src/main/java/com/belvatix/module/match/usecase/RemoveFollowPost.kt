/*
 * Builds a POST BodyRequest for the given path and lets the optional block and the global
 * interceptor adjust it. It then sends the request on the calling thread and converts the response
 * body to a String.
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

internal suspend inline fun CoroutineScope.postRemoveFollow(
    path: String,
    tag: Any?,
    noinline block: (BodyRequest.() -> Unit)?,
): String {
  // If the calling coroutine is already cancelled, this throws a cancellation exception before any
  // request is built.
  coroutineContext.ensureActive()
  val request = BodyRequest().apply {
    this.path = path
    method = Method.POST
    group = coroutineContext[CoroutineExceptionHandler]
    tag(tag)
    // This runs after the defaults, so the caller's block can override the path, method, group or
    // tag.
    block?.invoke(this)
  }
  NetConfig.requestInterceptor?.interceptor(request)
  request.okHttpRequest.setKType(typeOf<String>()) // 解析kotlin泛型实化类型
  val response = request.okHttpClient.newCall(request.buildRequest()).execute()
  return try {
    request.converter.onConvert(object : TypeToken<String>() {}.type, response)
  } catch (e: NetException) {
    throw e
  } catch (e: Throwable) {
    throw ConvertException(response, cause = e)
  } as String
}
