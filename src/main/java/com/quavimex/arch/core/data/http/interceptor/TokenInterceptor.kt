/*
 * Watches response bodies for session and blocking error codes. While AppCache.appBlocked is set,
 * each request waits 30 seconds and then gets a locally built 200 response carrying error_code
 * 122, without reaching the network. Otherwise the body is fully buffered and a copy is read as
 * JSON, while the original response goes back to the caller unchanged.
 */
package com.quavimex.arch.core.data.http.interceptor

import com.quavimex.arch.core.data.http.ErrorCode
import com.jeremyliao.liveeventbus.LiveEventBus
import com.quavimex.arch.core.common.json.toJSONObject
import com.quavimex.arch.core.common.json.toJSONString
import com.quavimex.arch.core.data.account.AccountStore
import com.quavimex.arch.core.data.cache.AppCache
import com.quavimex.arch.core.data.event.SessionExpireEvent
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import java.nio.charset.StandardCharsets

class TokenInterceptor: Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {

        val request = chain.request()

        if (AppCache.appBlocked) {
            // Blocks the thread running the call for the full 30 seconds.
            Thread.sleep(30 * 1000)
            return Response.Builder()
                .request(request)
                .protocol(Protocol.HTTP_1_1)
                .code(200)
                .message("OK")
                .body(
                    toJSONString(
                        mapOf(
                            "error_code" to 122,
                        )
                    ).toResponseBody("application/json".toMediaType())
                )
                .build()
        }


        val originalResponse = chain.proceed(request)

        val peekBody = originalResponse.body?.source()
        // Requesting Long.MAX_VALUE pulls the whole body into the source's buffer, and clone
        // copies it, so reading the copy leaves the buffered bytes for the caller.
        peekBody?.request(Long.MAX_VALUE)
        val responseBody = peekBody?.buffer?.clone()
        val rsp = responseBody?.readString(StandardCharsets.UTF_8)?.toJSONObject()

        // With no body, errCode is null; with no error_code field it is 0. Neither case matches a
        // branch.
        val errCode = rsp?.optInt("error_code")
        when (errCode) {
            // 会话失效
            ErrorCode.SessionError -> {
                AccountStore.logout()
                LiveEventBus.get(SessionExpireEvent::class.java).post(SessionExpireEvent())
            }

            // 应用被封禁
            ErrorCode.SystemBlockedError -> {
                // Unlike SessionError, this also sets the flag that short-circuits every later
                // request at the top of intercept.
                AppCache.appBlocked = true

                // 退出账号
                AccountStore.logout()
                LiveEventBus.get(SessionExpireEvent::class.java).post(SessionExpireEvent())

            }
        }

        return originalResponse
    }
}
