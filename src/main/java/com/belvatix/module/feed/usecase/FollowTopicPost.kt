/*
 * Sends a POST request with the Drake Net library from a coroutine and returns the response body
 * converted to a String. The request gets its defaults first, then the optional block, then the
 * global interceptor. OkHttp then runs it synchronously, and the request's converter turns the
 * response into the result.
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

class FollowTopicPost(private val path: String, private val tag: Any?, private val block: ((BodyRequest) -> Unit)?) {
  suspend operator fun CoroutineScope.invoke(): String {
    coroutineContext.ensureActive()
    val request: BaseRequest = BodyRequest().apply {
      this.path = this@FollowTopicPost.path
      this.method = Method.POST
      this.group = coroutineContext[CoroutineExceptionHandler]
      this.tag(this@FollowTopicPost.tag)
      // This runs last inside apply, so the block can replace the path, method or tag set above.
      block?.invoke(this)
    }
    NetConfig.requestInterceptor?.interceptor(request)
    request.okHttpRequest.setKType(typeOf<String>())
    val response = request.okHttpClient.newCall(request.buildRequest()).execute()
    val converter = request.converter
    try {
      val type = FollowTopicTypeToken().type
      return converter.onConvert<String>(type, response) as String
    } catch (e: NetException) {
      throw e
    } catch (e: Throwable) {
      // Any other conversion failure is reported as a ConvertException
      throw ConvertException(response, cause = e)
    }
  }
}
