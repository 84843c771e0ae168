package com.quavimex.arch.core.common

import android.app.Application
import android.content.Context

/**
 * The app's global settings: the Application, the env type (EnvType) and the server URLs.
 * The Java system property [BASE_URL_PROPERTY] (e.g. -Ddating.baseUrl=http://127.0.0.1:8080)
 * points the HTTP host and the chat socket at another server; without it the env type picks them.
 */
object Setting {
    const val BASE_URL_PROPERTY = "dating.baseUrl"

    /** The analytics host (UploadTask), e.g. -Ddating.analyticsUrl=http://127.0.0.1:8080. */
    const val ANALYTICS_URL_PROPERTY = "dating.analyticsUrl"
    /** Points Instagram's sign-in and media calls at another server (its scheme and host). */
    const val INSTAGRAM_URL_PROPERTY = "dating.instagramUrl"

    lateinit var application: Application
        private set

    val context: Context
        get() = application

    var envType: Int = EnvType.PRODUCT
        private set

    /** HTTP host, without a trailing slash; requests go to "<baseHostUrl>/api/<path>". */
    lateinit var baseHostUrl: String
        private set

    /** Chat socket host: the same server with the ws scheme. */
    lateinit var baseImUrl: String
        private set

    /** Analytics host, without a trailing slash: "<analyticsHostUrl>/api/sync_time" and batch_event. */
    val analyticsHostUrl: String
        get() = (System.getProperty(ANALYTICS_URL_PROPERTY)?.takeIf { it.isNotBlank() } ?: "https://bdata.example")
            .trimEnd('/')

    fun init(application: Application, envType: Int) {
        this.application = application
        this.envType = envType
        baseHostUrl = (System.getProperty(BASE_URL_PROPERTY)?.takeIf { it.isNotBlank() } ?: defaultHostUrl(envType))
            .trimEnd('/')
        baseImUrl = baseHostUrl.replaceFirst(Regex("^http"), "ws")
    }

    private fun defaultHostUrl(envType: Int): String = when (envType) {
        EnvType.TEST -> "https://api-test.dating-app.example"
        EnvType.CHECK -> "https://api-check.dating-app.example"
        else -> "https://api.dating-app.example"
    }

    /** [url] (an Instagram URL) on the server that [INSTAGRAM_URL_PROPERTY] names, if one is set. */
    fun instagramUrl(url: String): String {
        val host = System.getProperty(INSTAGRAM_URL_PROPERTY)?.takeIf { it.isNotBlank() } ?: return url
        val uri = java.net.URI(url)
        return host.trimEnd('/') + uri.rawPath + (uri.rawQuery?.let { "?$it" } ?: "")
    }
}
