package com.quavimex.arch.core.common.instagram

import com.quavimex.arch.core.common.Constant
import com.quavimex.arch.core.common.Setting
import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import timber.log.Timber
import java.util.concurrent.TimeUnit

/**
 * Instagram Basic Display calls: the code from the authorize page is exchanged for an access
 * token, which then lists the user's images. Blocking; callers run them off the main thread.
 */
object InstagramRequest {
    private const val APP_ID = "YOUR_INSTAGRAM_APP_ID"
    private const val APP_SECRET = "YOUR_INSTAGRAM_APP_SECRET"
    private const val REDIRECT_URI = "https://www.sample-app.example/"

    private val client = OkHttpClient.Builder()
        .connectTimeout(10, TimeUnit.SECONDS)
        .readTimeout(10, TimeUnit.SECONDS)
        .build()

    /** The access token, or "" when the exchange fails. */
    fun getInsAccessToken(code: String): String = runCatching {
        val body = FormBody.Builder()
            .add("client_id", APP_ID)
            .add("client_secret", APP_SECRET)
            .add("grant_type", "authorization_code")
            .add("redirect_uri", REDIRECT_URI)
            .add("code", code)
            .build()
        val request = Request.Builder().url(Setting.instagramUrl(Constant.INSTAGRAM_ACCESS_TOKEN_URL)).post(body).build()
        client.newCall(request).execute().use { response ->
            JSONObject(response.body!!.string()).optString("access_token")
        }
    }.onFailure { Timber.e(it) }.getOrNull() ?: ""

    /** The user's images (videos left out), or null when the token is missing or the call fails. */
    fun getInsPhotos(accessToken: String?): List<InsPhoto>? {
        if (accessToken.isNullOrEmpty()) return null
        return runCatching {
            val url = Setting.instagramUrl("${Constant.INSTAGRAM_BASE_URL}/me/media").toHttpUrl().newBuilder()
                .addQueryParameter("fields", "id,media_type,media_url")
                .addQueryParameter("access_token", accessToken)
                .build()
            client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                val data = JSONObject(response.body!!.string()).getJSONArray("data")
                (0 until data.length()).map { data.getJSONObject(it) }
                    .filter { it.optString("media_type") != "VIDEO" }
                    .map { InsPhoto(it.optString("id"), it.optString("media_url")) }
            }
        }.onFailure { Timber.e(it) }.getOrNull()
    }
}
