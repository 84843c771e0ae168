/*
 * Rewrites every outgoing request before it is sent. It adds time-zone, device-id and User-Agent
 * headers. For POST requests it also adds a timestamp, an app type and a sign value computed over
 * the body's parameters. The sign comes from getApiKey, which sorts the collected parameters,
 * appends the stored session id and the salt from JNIKey, and hashes the result with md5. Form,
 * multipart and other POST bodies each take their own branch, while send-SMS and refresh-token
 * paths and non-POST methods only get headers. Until init runs, version and loginUserId are empty
 * in the User-Agent.
 */
package com.quavimex.arch.core.data.http.interceptor

import android.os.Build
import com.drake.net.body.peekString
import com.quavimex.arch.core.common.CacheStorage
import com.quavimex.arch.core.common.DUID
import com.quavimex.arch.core.common.ext.md5
import com.quavimex.arch.core.data.account.AccountStore
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okio.Buffer
import org.json.JSONObject
import java.io.File
import java.util.Locale
import java.util.Random
import java.util.TimeZone

class CommonInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request: Request = chain.request()
        // Seconds since the epoch; the same value goes into ts and into the sign, so each request
        // carries a single timestamp.
        val now = System.currentTimeMillis() / 1000
        val path = request.url.encodedPath
        val requestBuilder = request.newBuilder()
        val timeZone = TimeZone.getDefault()
        // rawOffset is in milliseconds and excludes daylight saving. Integer division truncates
        // toward zero, so +5:30 gives 5 and -3:30 gives -3.
        requestBuilder.addHeader(HEADER_TIME_ZONE_OFFSET, (timeZone.rawOffset / 60 / 60 / 1000).toString())
        requestBuilder.addHeader(HEADER_TZ_NAME, timeZone.id)
        // Sec-Ver is left off exactly the two paths that also skip signing below. Both checks are
        // substring matches on the encoded path.
        if (!path.contains(PATH_SEND_SMS) && !path.contains(PATH_REFRESH_TOKEN)) {
            requestBuilder.addHeader(HEADER_SEC_VER, "1.0")
        }
        // A null device id still sends the header, with an empty value.
        requestBuilder.addHeader(HEADER_DID, DUID.get() ?: "")
        // 对所有请求添加User-Agent
        val userAgent =
            "BelvaTix/${version} Android/${Build.VERSION.SDK_INT} Model/${deviceBrand}-${deviceModel} SID/${getSID()} REQ_ID/${getReqId(path)}"
        // addHeader appends rather than replaces, so a request that already had a User-Agent ends
        // up with two.
        requestBuilder.addHeader(HEADER_USER_AGENT, userAgent)

        // The path check comes first, so a POST to send_sms or refresh_token is never re-encoded
        // or signed.
        val newRequest = if (path.contains(PATH_SEND_SMS) || path.contains(PATH_REFRESH_TOKEN)) {
            //1、刷新token接口不加签名
            requestBuilder.build()
        } else if (request.method.uppercase(Locale.ROOT) == METHOD_POST && request.body is FormBody) {
            // 2、添加sign签名
            val formBody = (request.body as FormBody)
            val newFormBody = FormBody.Builder()
            // The map starts with ts and app_type and the original fields are copied in
            // afterwards, so a caller field with the same name overrides them in both the sign and
            // the rebuilt body.
            val addParamMap = mutableMapOf<String, String>()
            addParamMap[KEY_TS] = now.toString()
            addParamMap[KEY_APP_TYPE] = appType
            for (i in 0 until formBody.size) {
                addParamMap[formBody.name(i)] = formBody.value(i)
            }
            // sign is added first and covers every entry, including a caller-sent session_id. That
            // field is then left out of the rebuilt body.
            newFormBody.add(KEY_SIGN, getApiKey(addParamMap, path))
            for (entry in addParamMap) {
                if (entry.key == KEY_SESSION_ID) {
                    continue
                }
                newFormBody.add(entry.key, entry.value)
            }
            requestBuilder.post(newFormBody.build()).build()
        } else if (request.method.uppercase(Locale.ROOT) == METHOD_POST && request.body is MultipartBody) {
            // 添加sign
            val formBody = (request.body as MultipartBody)
            val newFormBody = MultipartBody.Builder()
            // Unlike the form branch, ts and app_type become the first parts, and each original
            // part is then copied unchanged and in order.
            newFormBody.setType(MultipartBody.FORM)
            newFormBody.addFormDataPart(KEY_TS, now.toString())
            newFormBody.addFormDataPart(KEY_APP_TYPE, appType)
            val addParamMap = mutableMapOf<String, String>()
            addParamMap[KEY_TS] = now.toString()
            addParamMap[KEY_APP_TYPE] = appType
            for (part in formBody.parts) {
                newFormBody.addPart(part)
                part.headers?.forEach {
                    // From Content-Disposition, a part without a filename contributes its text
                    // body to the sign. A file part instead contributes the md5 of a file with
                    // that name in the cache root, and this hash is also sent as an extra part.
                    // For example, name="avatar" with filename="a.jpg" adds avatar_md5 to both the
                    // sign and the body.
                    if (it.first == HEADER_CONTENT_DISPOSITION) {
                        //匹配filename
                        var fileName = Regex(";\\sfilename=\"(.+?)\"").find(it.second)?.groupValues?.getOrNull(1)
                        //匹配name
                        val name = Regex(";\\sname=\"(.+?)\"").find(it.second)?.groupValues?.getOrNull(1)
                        // A part with no name is still copied but does not enter the sign.
                        if (!name.isNullOrBlank()) {
                            if (fileName.isNullOrEmpty()) {
                                //没有文件名需要取出参与签名计算
                                addParamMap[name] = part.body.peekString() ?: ""
                            } else {
                                // The hash is taken from the cache directory by file name, not
                                // from the part body, so it matches the upload only when the file
                                // lives there under that name.
                                val file = File(CacheStorage.cacheRootDir, fileName)
                                val md5 = file.md5()
                                addParamMap["${name}_md5"] = md5
                                newFormBody.addFormDataPart("${name}_md5", md5)
                            }
                        }
                    }
                }
            }
            // sign is the last part, and no session_id part is removed in this branch.
            newFormBody.addFormDataPart(KEY_SIGN, getApiKey(addParamMap, path))
            requestBuilder.post(newFormBody.build()).build()
        } else if (request.method.uppercase(Locale.ROOT) == METHOD_POST) {
            // 加公共参数; a JSON body keeps its fields, and the common ones are added to it
            val json = runCatching { JSONObject(bodyToString(request.body)) }.getOrNull()
            val newFormBody = FormBody.Builder()
            val addParamMap = mutableMapOf<String, String>()
            addParamMap[KEY_TS] = now.toString()
            addParamMap[KEY_APP_TYPE] = appType
            // Each JSON value is signed in its toString form, so nested objects and arrays are
            // signed as their JSON text.
            json?.keys()?.forEach { addParamMap[it] = json.get(it).toString() }
            val sign = getApiKey(addParamMap, path)
            newFormBody.add(KEY_SIGN, sign)
            for (entry in addParamMap) {
                if (entry.key == KEY_SESSION_ID) {
                    continue
                }
                newFormBody.add(entry.key, entry.value)
            }
            // A JSON body stays JSON: ts, app_type and sign are put into it, session_id is
            // removed, and it is resent with the original content type.
            if (json != null) {
                json.put(KEY_TS, now.toString()).put(KEY_APP_TYPE, appType).put(KEY_SIGN, sign).remove(KEY_SESSION_ID)
                requestBuilder.post(json.toString().toRequestBody(request.body?.contentType())).build()
            } else {
                requestBuilder.post(newFormBody.build()).build()
            }
        } else {
            requestBuilder.build()
        }

        return chain.proceed(newRequest)
    }

    /**
     * Joins key=value pairs in sorted key order with &, then appends session_id from AccountStore
     * and the salt, and returns the md5 of the whole string. For example, {ts=100, app_type=1}
     * becomes "app_type=1&ts=100&session_id=<id>&<salt>" before hashing.
     */
    private fun getApiKey(map: Map<String, String>, path: String): String {
        // Natural String order is case-sensitive, so uppercase keys sort before lowercase ones.
        val sortedKeys = map.keys.sorted()
        val stringBuffer = StringBuffer()
        for ((index, entry) in sortedKeys.withIndex()) {
            if (index > 0) {
                stringBuffer.append("&")
            }
            stringBuffer.append("${entry}=${map[entry]}")
        }
        // The separator is added only when at least one pair was written; every caller here
        // supplies ts and app_type.
        if (stringBuffer.isNotBlank()) {
            stringBuffer.append("&")
        }
        stringBuffer.append("${KEY_SESSION_ID}=${AccountStore.get().sessionId}")
        stringBuffer.append("&")
        stringBuffer.append(JNIKey.getApiSalt())
        return stringBuffer.toString().md5()
    }

    // 请求转字符串
    private fun bodyToString(request: RequestBody?): String {
        val buffer = Buffer()
        // A null body, or a write that throws, yields empty or partial text.
        if (request != null) {
            runCatching {
                request.writeTo(buffer)
            }
        }
        return buffer.readUtf8()
    }

    /**
     * Sent as app_type on every signed body.
     */
    private val appType = "1"

    companion object {
        private const val TAG = "CommonInterceptor"
        private const val HEADER_TIME_ZONE_OFFSET = "TimeZoneOffset"
        private const val HEADER_TZ_NAME = "tzName"
        private const val HEADER_SEC_VER = "Sec-Ver"
        private const val HEADER_DID = "did"
        private const val PATH_SEND_SMS = "send_sms"
        private const val PATH_REFRESH_TOKEN = "refresh_token"
        private const val METHOD_POST = "POST"
        private const val HEADER_CONTENT_DISPOSITION = "Content-Disposition"
        private const val KEY_SESSION_ID = "session_id"
        const val KEY_APP_TYPE = "app_type"
        const val KEY_TS = "ts"
        const val KEY_SIGN = "sign"
        const val HEADER_USER_AGENT = "User-Agent"

        val deviceBrand: String = Build.BRAND ?: ""
        /**
         * Spaces are stripped from the model so the Model/brand-model token in the User-Agent has
         * no spaces.
         */
        val deviceModel: String = Build.MODEL?.replace(" ", "") ?: "Unknown"
        var version: String = ""

        /**
         * Sets the values read by the User-Agent, getReqId and getSID.
         */
        fun init(version: String, userId: String) {
            this.version = version
            this.loginUserId = userId
        }

        var loginUserId: String = ""

        private val random = Random()

        /**
         * Hashes path, user id and the current milliseconds, so two calls for the same path within
         * one millisecond return the same id.
         */
        fun getReqId(path: String): String {
            val timestamp = System.currentTimeMillis()
            return (path + loginUserId + timestamp).md5()
        }

        fun getSID(): String {
            // 生成随机字符串
            val randomPrefix = random.nextInt(900) + 100
            val randomSuffix = random.nextInt(900) + 100
            return "$randomPrefix$loginUserId$randomSuffix"
        }
    }
}
