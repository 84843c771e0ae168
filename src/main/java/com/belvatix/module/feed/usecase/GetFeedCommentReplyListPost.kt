/*
 * Builds a POST request with the given path and tag, applies the optional block, and lets the
 * global interceptor see it. It then executes the request through OkHttp and converts the body to
 * a String. Any conversion error that is not a NetException is rethrown as a ConvertException tied
 * to the response.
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

class GetFeedCommentReplyListPost(private val path: String, private val tag: Any?, private val block: ((BodyRequest) -> Unit)?) {
  suspend operator fun CoroutineScope.invoke(): String {
    coroutineContext.ensureActive()
    val request: BaseRequest = BodyRequest().apply {
      this.path = this@GetFeedCommentReplyListPost.path
      this.method = Method.POST
      this.group = coroutineContext[CoroutineExceptionHandler]
      this.tag(this@GetFeedCommentReplyListPost.tag)
      block?.invoke(this)
    }
    // The interceptor runs after the block, so it sees every parameter the block added.
    NetConfig.requestInterceptor?.interceptor(request)
    // Records String as the expected result type on the OkHttp request before it is built.
    request.okHttpRequest.setKType(typeOf<String>())
    val response = request.okHttpClient.newCall(request.buildRequest()).execute()
    val converter = request.converter
    try {
      val type = GetFeedCommentReplyListTypeToken().type
      return converter.onConvert<String>(type, response) as String
    } catch (e: NetException) {
      throw e
    } catch (e: Throwable) {
      // Any other conversion failure is reported as a ConvertException
      throw ConvertException(response, cause = e)
    }
  }
}
