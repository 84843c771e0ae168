/*
 * Builds and posts the account requests behind sign-in: token refresh, token login on fb_login,
 * SMS code request, SMS login and phone change. Each runs in its own coroutineScope, awaits a Post
 * call, then passes the reply through toApiResponse and handleResponse. refreshToken and sendCode
 * serialize a map to JSON and encrypt it with a fresh session key from the companion, sending that
 * key RSA-wrapped in a header. The other calls send plain params. Both login calls feed the
 * returned data object to the shared AccountMapper and keep any non-blank refresh_token in
 * LoginCache.
 */
package com.belvatix.module.login.usecase

import android.os.Build
import com.galbeto.analytics.AnalyticsManager
import com.galbeto.im.common.NetworkInfoCenter
import com.galbeto.utils.EmulatorCheckUtil
import com.drake.net.Post
import com.quavimex.arch.core.common.DUID
import com.quavimex.arch.core.common.Setting

import com.quavimex.arch.core.common.ext.toInt
import com.quavimex.arch.core.common.json.toJSONString
import com.quavimex.arch.core.common.util.AES
import com.quavimex.arch.core.common.util.AndroidUtil
import com.quavimex.arch.core.common.util.RSA
import com.quavimex.arch.core.data.account.AccountStore
import com.quavimex.arch.core.data.cache.AppCache
import com.quavimex.arch.core.data.cache.LoginCache
import com.quavimex.arch.core.data.http.toApiResponse
import com.quavimex.arch.core.data.interactor.UseCase
import com.quavimex.arch.core.data.mapper.AccountMapper
import com.qmuiteam.qmui.util.QMUIPackageHelper
import java.security.SecureRandom
import java.util.Locale
import kotlinx.coroutines.coroutineScope
import okhttp3.Headers

class LoginUserCase : UseCase() {
    companion object {
        private const val RSA_PUBLIC_KEY: String =
            "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAwXevUzRGeKUhDd8Zu0ZtrYRTf8XeFCD63SsWoBTqm6mkJmW4xZ33OX3/" +
                    "1+ZZpsLYrrqlaDwswhSTJAF1EbNb/eeYZvcZ0bF5T6rqZ94G1mHWM3IZRNxSR1FJbf9EItMe7g3LGyaz7ozJqbwnNMDmMaAJl4sWWfwU6" +
                    "E+AVv+7wsJogpKYVfnm3Qww2JKV3O2BpgGvlHV53bTezV7Fg7HmbgDC7ewi5iTCqZ1V1nbuirvq8+Sxhjqo7j59HoYABBroWkzOb7AcxfI" +
                    "hrXwk2EgWizz/1AB98J+y1aP0CbAGMRWcOpj7DTeTwnapmUkGR/SlP/vpQVvQ5ofGwcDP65ygoQIDAQAB"

        private const val AES_IV_STRING: String = "gh3jpqm6!z>%owcy"

        /**
         * Draws 16 random bytes and hex-encodes each as two lowercase digits, so the key is always
         * 32 characters; the bytes 0x0a and 0xff, for example, start it with "0aff". Each call
         * makes a new key, so refreshToken and sendCode never reuse one.
         */
        private fun newSessionKey(): String {
            val bytes = ByteArray(16)
            SecureRandom().nextBytes(bytes)
            return bytes.joinToString("") { "%02x".format(it) }
        }
    }

    val mapper = AccountMapper()

    /**
     * Sends the given refresh token with the device manufacturer, model and DUID value; the block
     * returns rawJson unchanged, so callers get whatever handleResponse makes of it.
     */
    suspend fun refreshToken(token: String) = coroutineScope {
        // Build.MANUFACTURER and Build.MODEL are platform types to Kotlin, so each falls back to
        // an empty string rather than a null value in the JSON.
        val jsonString = mapOf(
            "refresh_token" to token,
            "manufacturer" to (Build.MANUFACTURER ?: ""),
            "model" to (Build.MODEL ?: ""),
            "did" to DUID.get()
        ).toJSONString()
        // The body is AES-encrypted with a one-off key; that key is RSA-encrypted and sent in the "key" header.
        val aesKey = newSessionKey()
        val data = AES.encrypt(jsonString, aesKey, AES_IV_STRING)
        // Only the holder of the private key matching RSA_PUBLIC_KEY can recover aesKey, and with
        // it the AES-encrypted body.
        val key = RSA.encrypt(RSA_PUBLIC_KEY, aesKey)
        // addUnsafeNonAscii skips OkHttp's check on header-value characters, so the key goes out
        // exactly as RSA.encrypt returned it.
        val headers = Headers.Builder().addUnsafeNonAscii("key", key).build()

        val response = Post<String>("user/refresh_token") {
            setHeaders(headers)
            json(data)
        }.await().toApiResponse()

        response.handleResponse {
            rawJson
        }
    }

    suspend fun facebookLogin(token: String) = coroutineScope {
        val response =
            Post<String>("fb_login") {
                param("access_token", token)
                param(
                    "manufacturer",
                    Build.MANUFACTURER ?: ""
                )
                param("model", Build.MODEL ?: "")
            }.await()
        response.toApiResponse().handleResponse {
            // getJSONObject throws if data is missing. optString below returns an empty string for
            // an absent refresh_token, which the blank check skips, so the token already in
            // LoginCache stays.
            val json = rawJson.getJSONObject("data")
            mapper.transform(json)

            val refreshToken = json.optString("refresh_token")
            if (refreshToken.isNotBlank()) {
                LoginCache.refreshToken = refreshToken
            }
        }
    }

    suspend fun sendCode(country_code: String, raw_phone: String, isoCode: String, type: Int) =
        coroutineScope {

            // The full number is the country code followed by the raw input, so "44" and
            // "7700900123" give "447700900123"; both parts are also sent on their own.
            val phone = "$country_code$raw_phone"
            val locale = Locale.getDefault()
            // A JVM-level proxy setting; a null or blank value counts as no proxy for is_proxy
            // below.
            val proxyHost = System.getProperty("http.proxyHost")

            // The timestamp is in Unix seconds, so 1700000000123 ms becomes 1700000000. Root
            // status passes through toInt and the proxy flag is 1 or 0.
            val jsonString = mapOf(
                "country_code" to country_code,
                "raw_input" to raw_phone,
                "phone" to phone,
                "type" to type,
                "cc2" to isoCode,
                "timestamp" to System.currentTimeMillis() / 1000,
                "app_type" to 1,
                "loc_cc2" to locale.country,
                "language" to locale.language,
                "carrier" to NetworkInfoCenter.getInstance().providerName,
                "carrier_code" to NetworkInfoCenter.getInstance().providerCode,
                "carrier_country" to NetworkInfoCenter.getInstance().providerCountry,
                "install_date" to AppCache.appSessionDate,
                "install_id" to AppCache.appSessionId,
                "did" to DUID.get(),
                "app_version" to QMUIPackageHelper.getAppVersion(Setting.context),
                "brand" to AndroidUtil.BRAND,
                "model" to AndroidUtil.MODEL,
                "net_type" to AnalyticsManager.getNetType().type,
                "cpu_abi" to AnalyticsManager.getCpuAbi(),
                "is_root" to EmulatorCheckUtil.isRoot().toInt(),
                // 1 when an HTTP proxy is configured or a VPN is active
                "is_proxy" to (if (!proxyHost.isNullOrBlank() || NetworkInfoCenter.getInstance().isUseVpn) 1 else 0),
                "os" to "Android",
                "os_version" to AndroidUtil.SDK_INT.toString(),
                "gad_id" to AnalyticsManager.googleAdvertisingId
            ).toJSONString()
            // The body is AES-encrypted with a one-off key; that key is RSA-encrypted and sent in the "key" header.
            val aesKey = newSessionKey()
            val data = AES.encrypt(jsonString, aesKey, AES_IV_STRING)
            val key = RSA.encrypt(RSA_PUBLIC_KEY, aesKey)

            val headers = Headers.Builder().addUnsafeNonAscii("key", key).build()
            val response =
                Post<String>("send_sms") {
                    setHeaders(headers)
                    json(data)
                }.await()
            response.toApiResponse().handleResponse {
                rawJson
            }
        }


    suspend fun phoneLogin(country_code: String, raw_phone: String, phone: String, code: String) =
        coroutineScope {
            // Unlike sendCode, the full phone comes from the caller rather than being built here,
            // and the body is not encrypted.
            val response = Post<String>("user/sms_login") {
                param("country_code", country_code)
                param("raw_input", raw_phone)
                param("phone", phone)
                param("code", code)

                // This endpoint is always sent activate_account as 1.
                param("activate_account", 1)
                param("manufacturer", Build.MANUFACTURER ?: "")
                param("model", Build.MODEL ?: "")
            }.await()
            response.toApiResponse().handleResponse {
                val json = rawJson.getJSONObject("data")
                mapper.transform(json)

                // Same rule as in facebookLogin: only a non-blank token replaces the cached one.
                val refreshToken = json.optString("refresh_token")
                if (refreshToken.isNotBlank()) {
                    LoginCache.refreshToken = refreshToken
                }
            }
        }

    suspend fun updatePhone(
        country_code: String,
        raw_phone: String,
        phone: String,
        code: String
    ) = coroutineScope {
        val response = Post<String>("user/update_phone") {
            param("country_code", country_code)
            param("raw_input", raw_phone)
            param("phone", phone)
            param("code", code)
        }.await()
        response.toApiResponse().handleResponse {
            val json = rawJson
            // The new number is written to AccountStore only inside the handleResponse block, so
            // the local account changes only when that block runs; the block then yields the raw
            // JSON.
            AccountStore.get().phone = phone
            json
        }
    }
}
