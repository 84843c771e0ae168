/*
 * Sends batches of analytics event JSON strings to the analytics host and keeps a clock offset
 * from the server. Each upload wraps the events under "events" and encrypts that text with AES
 * under a random per-call key. The key is RSA-encrypted into the "key" header, and the plain text
 * is signed with an MD5 of body, time and a fixed segment. Results reach the success or fail
 * callback on the main thread through handler. Server time is fetched lazily: currentTimeMillis
 * starts a sync while no offset is stored, and the async reply fills offsetTime for later calls.
 */
package com.galbeto.analytics

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.quavimex.arch.core.common.Setting
import com.quavimex.arch.core.common.ext.md5
import com.quavimex.arch.core.common.json.toJSONObject
import com.quavimex.arch.core.common.util.AES
import com.quavimex.arch.core.common.util.RSA
import com.quavimex.arch.core.data.http.interceptor.CommonInterceptor
import java.io.IOException
import java.security.SecureRandom
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONArray
import org.json.JSONObject
import timber.log.Timber

class UploadTask {

    /**
     * Built on first use; only the write timeout is changed from the builder defaults.
     */
    private val httpClient: OkHttpClient by lazy {
        OkHttpClient.Builder().apply {
            writeTimeout(10, TimeUnit.SECONDS)
        }.build()
    }

    /**
     * Moves callbacks to the main looper, since OkHttp runs enqueue callbacks on its own threads.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Server time minus elapsedRealtime at sync; 0 means not synced yet. Written on the OkHttp
     * callback thread and read by callers.
     */
    private var offsetTime: Long = 0L

    fun currentTimeMillis(): Long {
        // 已同步服务器时间时使用服务器时间，否则先触发同步并返回本地时间
        return if (offsetTime > 0) {
            // elapsedRealtime ignores device clock changes, so adding the offset tracks server
            // time: ts 900000 synced at elapsed 100000 gives offset 800000, and 50000 ms later
            // this returns 850000.
            SystemClock.elapsedRealtime() + offsetTime
        } else {
            // Every call made before a sync reply arrives starts another sync request.
            syncServerTime()
            System.currentTimeMillis()
        }
    }

    fun syncServerTime() {
        val request = Request.Builder()
            .url(REQUEST_SYNC_TIME_URL)
            .addHeader(
                "User-Agent",
                "DatingApp/${CommonInterceptor.version} Android/${Build.VERSION.SDK_INT} Model/${CommonInterceptor.deviceBrand}-${CommonInterceptor.deviceModel} SID/${CommonInterceptor.getSID()} REQ_ID/${
                    CommonInterceptor.getReqId(REQUEST_SYNC_TIME_URL)
                }"
            )
            .get()
            .build()
        httpClient.newCall(request).enqueue(
            object : Callback {
                // A failed sync is ignored; the next currentTimeMillis call tries again.
                override fun onFailure(call: Call, e: IOException) {

                }

                override fun onResponse(call: Call, response: Response) {
                    val rawResponse = response.body?.string() ?: ""
                    if (response.isSuccessful) {
                        val json = rawResponse.toJSONObject()
                        val ts = json.optLong("ts")
                        // Only a positive ts updates the offset; a missing ts leaves the stored
                        // value unchanged.
                        if (ts > 0) {
                            val rt = SystemClock.elapsedRealtime()
                            offsetTime = ts - rt
                        }
                    }
                }

            }
        )
    }


    /**
     * Every string must be a JSON object; JSONObject throws on any that is not, before anything is
     * sent.
     */
    fun upload(json: List<String>, success: () -> Unit, fail: () -> Unit) {
        val jsonArray = JSONArray()
        for (item in json) {
            jsonArray.put(JSONObject(item))
        }
        val jsonObj = JSONObject()
        jsonObj.put(BODY_KEY_EVENTS, jsonArray)
        val body = jsonObj.toString()

        // In seconds, from server-adjusted time once synced; the same value goes into both the
        // time header and the signature.
        val time = (currentTimeMillis() / 1000).toString()

        // Seed for the per-upload key: wall time, a fixed separator and a random long, hashed by
        // md5 below.
        val r = System.currentTimeMillis().toString() + ".*x+?" + SecureRandom().nextLong()

        // 随机生成 AES 密钥，经 RSA 公钥加密后放在 header 中
        val key = r.md5()

        // Only these encrypted bytes are sent as the body; the plain text is used just for the
        // signature.
        val aesEncoder = AES.encryptBytes(
            body.toByteArray(),
            key.toByteArray(),
            "AES_KEY_16_CHARS"
        )
        // The same key string used for AES is RSA-encrypted here and sent in the "key" header.
        val encodedAesKey = RSA.encrypt(
            "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDW4nPII1l3yZeZ8Queb7sRj0qx\nnovmiNEt18GbHcA5jY+Zq7YP53nc1/89x6XeYSWJYRoGB9sGTpdkarJQfLTh5XrW\nKWUDGvPMQbvqpL5tUk0uKleGtQx8cmhHm8x1cMGL+TmQCTyo3UaCGP/7zbpW7dXL\n8v6JkdVR1hEEITmJRwIDAQAB",
            key
        )

        // Signs the plain body text and the same time string that goes into the time header.
        val request = Request.Builder()
            .url(REQUEST_URL)
            .addHeader(HEADER_KEY_SIGN, getSign(body, time))
            .addHeader(HEADER_KEY_TIME, time)
            .addHeader(
                "User-Agent",
                "DatingApp/${CommonInterceptor.version} Android/${Build.VERSION.SDK_INT} Model/${CommonInterceptor.deviceBrand}-${CommonInterceptor.deviceModel} SID/${CommonInterceptor.getSID()}"
            )
            .addHeader(
                HEADER_KEY_VERSION,
                "1.0"
            )
            .addHeader("key", encodedAesKey)
            .post(aesEncoder.toRequestBody("application/octet-stream".toMediaType()))
            .build()

        httpClient.newCall(request).enqueue(
            object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    Timber.e(e)
                    handler.post {
                        fail()
                    }
                }

                override fun onResponse(call: Call, response: Response) {
                    val rawResponse = response.body?.string() ?: ""
                    // Success needs both a 2xx status and ret == 1; an unparsable body becomes an
                    // empty object, so ret reads as 0 and fail runs.
                    if (response.isSuccessful) {
                        val responseJson = runCatching { JSONObject(rawResponse) }.getOrDefault(JSONObject())
                        Timber.d(responseJson.toString())
                        val ret = responseJson.optInt("ret")
                        if (ret == 1) {
                            Timber.d("上传成功")
                            handler.post {
                                success()
                            }
                            // Returns early so that fail is not posted as well.
                            return
                        }
                    } else {
                        Timber.d("上传失败: %d => %s", response.code, rawResponse)
                    }
                    // Reached for non-2xx statuses and for 2xx replies whose ret is not 1.
                    handler.post {
                        fail()
                    }
                }
            }
        )
    }

    companion object {
        /**
         * These getters rebuild the URL on each access, so a change to Setting.analyticsHostUrl
         * takes effect on the next request.
         */
        private val REQUEST_SYNC_TIME_URL get() = Setting.analyticsHostUrl + "/api/sync_time"
        private val REQUEST_URL get() = Setting.analyticsHostUrl + "/api/batch_event"

        private const val HEADER_KEY_SIGN = "sign"
        private const val HEADER_KEY_TIME = "time"
        private const val HEADER_KEY_VERSION = "version"
        private const val BODY_KEY_EVENTS = "events"
    }

    private fun getSign(body: String, time: String): String {
        // md5 of a query-like string with file set to the plain body, time in seconds and a fixed
        // trailing segment.
        return "file=${body}&time=${time}&SIGN_SALT_PLACEHOLDER".md5()
    }

}
