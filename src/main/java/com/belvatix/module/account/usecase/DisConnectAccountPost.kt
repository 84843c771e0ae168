/*
 * Posts to path and hands back the response body converted to a String. Tag and caller block are
 * applied first, then NetConfig's interceptor, so any interceptor changes come last. NetException
 * passes through unchanged, and every other converter error becomes ConvertException holding the
 * response.
 */
package com.belvatix.module.account.usecase

import com.drake.net.NetConfig
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.request.BodyRequest
import com.drake.net.request.Method
import com.drake.net.request.setKType
import kotlin.coroutines.coroutineContext
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.ensureActive

@JvmSynthetic
internal suspend inline fun disConnectAccountPost(
    path: String, tag: Any?, noinline block: (BodyRequest.() -> Unit)?
): String {
    // A cancelled coroutine stops here with CancellationException, before any network work.
    coroutineContext.ensureActive()
    val request = BodyRequest()
    request.setPath(path)
    request.method = Method.POST
    // 绑定生命周期
    request.setGroup(coroutineContext[CoroutineExceptionHandler])
    request.tag(tag)
    // 请求前的参数修改
    block?.invoke(request)
    // 拦截请求
    NetConfig.requestInterceptor?.interceptor(request)
    request.okHttpRequest.setKType(typeOf<String>())

    val okRequest = request.buildRequest()
    // execute() runs the call on the current thread and blocks until a response returns.
    val response = request.okHttpClient.newCall(okRequest).execute()
    val converter = request.converter
    // 转换响应, 非网络异常统一包装为转换异常
    return try {
        converter.onConvert<String>(DisConnectAccountStringType().type, response) as String
    } catch (e: NetException) {
        throw e
    } catch (e: Throwable) {
        throw ConvertException(response, cause = e)
    }
}
