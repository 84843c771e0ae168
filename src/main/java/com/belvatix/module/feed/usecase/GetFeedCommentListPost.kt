/*
 * Posts a request from a coroutine and returns the converted String body. The path, tag and
 * optional block come from the constructor. The group is the scope's exception handler, which may
 * be null. The global interceptor, if one is set, sees the finished request before OkHttp sends
 * it.
 */
package com.belvatix.module.feed.usecase

import com.drake.net.NetConfig
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.request.BaseRequest
import com.drake.net.request.BodyRequest
import com.drake.net.request.Method
import com.drake.net.request.setKType
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import kotlin.reflect.typeOf

class GetFeedCommentListPost(private val path: String, private val tag: Any?, private val block: ((BodyRequest) -> Unit)?) {
  suspend operator fun CoroutineScope.invoke(): String {
    // This throws CancellationException if the coroutine is already cancelled, so no request is
    // built or sent.
    coroutineContext.ensureActive()
    val request: BaseRequest = BodyRequest().apply {
      this.path = this@GetFeedCommentListPost.path
      this.method = Method.POST
      this.group = coroutineContext[CoroutineExceptionHandler]
      this.tag(this@GetFeedCommentListPost.tag)
      block?.invoke(this)
    }
    NetConfig.requestInterceptor?.interceptor(request)
    request.okHttpRequest.setKType(typeOf<String>())
    // execute() blocks the calling thread until the response arrives. Failures here happen outside
    // the try below, so they reach the caller unwrapped.
    val response = request.okHttpClient.newCall(request.buildRequest()).execute()
    val converter = request.converter
    try {
      val type = GetFeedCommentListTypeToken().type
      return converter.onConvert<String>(type, response) as String
    } catch (e: NetException) {
      throw e
    } catch (e: Throwable) {
      // Any other conversion failure is reported as a ConvertException
      throw ConvertException(response, cause = e)
    }
  }
}
