/*
 * Sets up the app-wide HTTP client once, with a cookie jar persisted to shared preferences, fixed
 * timeouts, the interceptor chain and a global error handler that does nothing. init must run
 * before any request, and clear later empties the same jar through the stored reference.
 */
package com.quavimex.arch.core.data.http

import android.content.Context
import android.view.View
import com.drake.net.NetConfig
import com.drake.net.interceptor.LogRecordInterceptor
import com.drake.net.interfaces.NetErrorHandler
import com.drake.net.okhttp.setDebug
import com.drake.net.okhttp.setErrorHandler
import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import com.quavimex.arch.core.common.Setting
import com.quavimex.arch.core.data.http.cookie.KeepCookieJar
import com.quavimex.arch.core.data.http.cookie.SingleSharedPrefsCookiePersistor
import com.quavimex.arch.core.data.http.interceptor.CommonInterceptor
import com.quavimex.arch.core.data.http.interceptor.TokenInterceptor
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor

object NetHelper {
    /**
     * Stays null until init runs, so clear does nothing before then.
     */
    private var sharedCookieJar: KeepCookieJar? = null

    fun init(context: Context, debug: Boolean, netWorkInterceptor: Interceptor) {
        sharedCookieJar = KeepCookieJar(
            SetCookieCache(),
            SingleSharedPrefsCookiePersistor(context)
        )

        NetConfig.initialize(Setting.baseHostUrl + "/api/") {
            connectTimeout(10L, TimeUnit.SECONDS)
            readTimeout(10L, TimeUnit.SECONDS)
            writeTimeout(10L, TimeUnit.SECONDS)

            // OkHttp does not retry failed connections silently.
            retryOnConnectionFailure(false)

            // The jar is assigned just above, so it is non-null here.
            cookieJar(sharedCookieJar!!)

            addNetworkInterceptor(netWorkInterceptor)

            // Application interceptors run in the order they are added: CommonInterceptor, then
            // TokenInterceptor, then the log recorder, so the recorder sees the request after both
            // have run.
            addInterceptor(CommonInterceptor())
            addInterceptor(TokenInterceptor())

            // enable debug for log
            setDebug(debug)
            addInterceptor(LogRecordInterceptor(debug))

            // errors are handled by the callers, nothing is reported globally
            setErrorHandler(object : NetErrorHandler {
                override fun onError(e: Throwable) {
                }

                override fun onStateError(e: Throwable, view: View) {
                }
            })
        }
    }

    fun clear() {
        sharedCookieJar?.clear()
    }
}
