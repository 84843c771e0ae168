/*
 * Times each HTTP call that passes through the OkHttp chain and reports some of them to
 * AnalyticsManager.trackWithRequest. If proceeding throws, it reports error code -100 with status
 * 0, then rethrows the failure wrapped in NetException. If a body is present, it is fully
 * buffered, gunzipped into a separate copy when needed, decoded and parsed as JSON, and error_code
 * then decides whether to report. Login endpoints also pass the returned user_id to
 * AnalyticsManager. All reading works on clones of the source buffer, so the response returned to
 * the caller still has its whole body.
 */
package com.galbeto.analytics

import com.quavimex.arch.core.common.AppManager
import com.quavimex.arch.core.common.json.toJSONObject
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody
import okio.Buffer
import okio.GzipSource
import timber.log.Timber

class AnalyticsRequestInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Endpoint name used in reports is the encoded path with one leading slash removed, e.g.
        // "/api/fb_login" becomes "api/fb_login"; getOrNull keeps an empty path from throwing.
        val url = request.url.encodedPath.let { path ->
            if (path.getOrNull(0) == '/') {
                // 去掉 /
                path.substring(1)
            } else {
                path
            }
        }
        // nanoTime is monotonic, so changes to the wall clock do not affect the measured duration.
        val startTime = System.nanoTime()

        val response = try {
            chain.proceed(request)
        } catch (e: Exception) {
            Timber.w("Http Error: $e")

            // 统计接口请求错误
            val endTime = System.nanoTime()
            // Duration in seconds with millisecond resolution: 1234567890 ns becomes 1234 ms, then
            // 1.234f.
            val httpSpeed =
                TimeUnit.NANOSECONDS.toMillis(endTime - startTime).toFloat() / 1000f

            val headers = request.headers.toJSONObject().toString()

            // 解析 请求参数
            val requestParamsMap = request.parseParamsMap()
            val params = requestParamsMap.toString()

            AnalyticsManager.trackWithRequest(
                endpoint = url,
                duration = httpSpeed,
                errorCode = -100, // 请求异常
                statusCode = 0, // 请求异常，无响应码
                properties = mapOf(
                    "params" to params,
                    "headers" to headers,
                    "topAct" to AppManager.topActivityName
                )
            )
            // The caller sees a NetException carrying the endpoint and the full stack trace text
            // instead of the original exception.
            throw NetException(url, e.stackTraceToString())
        }

        val endTime = System.nanoTime()
        val code: Int = response.code

        val isApiError: Boolean
        val apiError: Int
        var extraMap: MutableMap<String, String>? = null

        // 解析 返回体参数
        val responseBody: ResponseBody? = response.body
        var responseBodyStr = ""
        if (responseBody != null) {
            val source = responseBody.source()
            // Loads the whole body into the source's buffer without consuming it, so the
            // downstream reader still gets every byte.
            source.request(Long.MAX_VALUE)

            var buffer = source.buffer

            if ("gzip".equals(response.headers["Content-Encoding"], true)) {
                // Inflating from a clone leaves the compressed bytes in the source buffer for the
                // caller; only the local variable is repointed to the inflated copy.
                val gzippedResponseBody = buffer.clone() // 克隆 buffer，获得 gzip 压缩的数据

                GzipSource(gzippedResponseBody).use { gzipSource ->
                    // 解压缩后的数据
                    buffer = Buffer().apply {
                        writeAll(gzipSource)
                    }
                }
            }

            val contentType = responseBody.contentType()

            // Falls back to UTF-8 when no content type is sent or the content type names no
            // charset.
            val charset: Charset = contentType?.charset(StandardCharsets.UTF_8) ?: StandardCharsets.UTF_8
            // Reads from another clone, so even an uncompressed source buffer is not drained.
            responseBodyStr = buffer.clone().readString(charset)

            val responseJson = responseBodyStr.toJSONObject()
            // optInt yields 0 when error_code is absent, so such bodies take the success branch.
            apiError = responseJson.optInt("error_code")

            // A nonzero error_code is always reported; with 0, only login, profile-update and
            // empty-object responses are reported.
            if (apiError == 0) {
                // 如果接口请求成功，需要进一步判断
                if (url.contains("fb_login") || url.contains("sms_reg")) {
                    // 登录接口
                    val data = responseJson.optJSONObject("data")
                    val userId = data?.optString("user_id") ?: ""
                    if (userId.isNotBlank()) {
                        AnalyticsManager.setUserId(userId)
                    }

                    // match_gender = 0 为新注册用户
                    extraMap = mutableMapOf(
                        "is_reg" to if (responseJson.optInt("match_gender") == 0) "1" else "0"
                    )
                    // Here the flag only means "report this call"; the error code sent stays 0.
                    isApiError = true
                } else if (url.endsWith("user/update") ||
                    url.endsWith("user/update_email") || responseJson.length() == 0
                ) {
                    // 用户信息更新接口或空响应，同样上报
                    isApiError = true
                } else {
                    isApiError = false
                }
            } else {
                isApiError = true
            }
        } else {
            // Without a body, nothing is reported.
            responseBodyStr = ""
            apiError = 0
            isApiError = false
        }

        if (isApiError) {
            // Login responses start from the is_reg map; other reports start empty.
            val map = extraMap ?: mutableMapOf<String, String>()

            val httpSpeed =
                TimeUnit.NANOSECONDS.toMillis(endTime - startTime).toFloat() / 1000f

            val headers = request.headers.toJSONObject().toString()

            // 解析 请求参数
            val requestParamsMap = request.parseParamsMap()
            // sign, ts and app_type are dropped from the reported params here, but not in the
            // exception path above.
            requestParamsMap.remove("sign")
            requestParamsMap.remove("ts")
            requestParamsMap.remove("app_type")
            val params = requestParamsMap.toString()

            map["params"] = params
            map["headers"] = headers
            // The full decoded response text is attached; for gzip responses this is the inflated
            // text.
            map["response"] = responseBodyStr

            // The HTTP status code fills the fourth parameter by position.
            AnalyticsManager.trackWithRequest(
                endpoint = url,
                duration = httpSpeed,
                errorCode = apiError, // API 错误
                code, properties = map
            )
        }

        // The same response object goes back up the chain, still readable because only clones were
        // read.
        return response
    }

}
