/*
 * Flattens OkHttp request data into JSONObject values for analytics reports. Headers are copied
 * pair by pair. Form, text and JSON bodies are written to a buffer and split as &-joined key=value
 * pairs. Multipart bodies are walked part by part, recording file metadata or the field's text. An
 * IOException while reading is printed, and whatever was collected up to that point is returned.
 */
package com.galbeto.analytics

import java.io.IOException
import java.nio.charset.Charset
import okhttp3.FormBody
import okhttp3.Headers
import okhttp3.MultipartBody
import okhttp3.Request
import okio.Buffer
import org.json.JSONObject

// 将 headers 转成 JSONObject 形式
fun Headers.toJSONObject(): JSONObject {
    val json = JSONObject()
    // A header name that repeats keeps only its last value, because put overwrites the key.
    for (i in 0 until size) {
        json.put(name(i), value(i))
    }
    return json
}

fun Request.parseParamsMap(): JSONObject {
    val json = JSONObject()

    try {
        // Reads from a request rebuilt by newBuilder; a request without a body yields an empty
        // object.
        val request = newBuilder().build()
        val requestBody = request.body ?: return json

        // Counts file parts, so the first file is stored under "file" and later ones under "file"
        // plus their part index.
        var file = 0

        val contentType = requestBody.contentType()

        when {
            requestBody is FormBody || contentType?.type == "text" || contentType?.subtype == "json" -> {
                val buffer = Buffer()

                try {
                    requestBody.writeTo(buffer)
                    val charset: Charset = contentType?.charset(Charset.forName("UTF-8"))
                        ?: Charset.forName("UTF-8")
                    val params = buffer.readString(charset)
                    if (params.isNotBlank()) {
                        for (param in params.split("&")) {
                            // E.g. "a=1&b=2" gives {a:1,b:2}; pieces with no "=" or with more than
                            // one are skipped, and values stay as the body wrote them.
                            val keyValue = param.split("=")
                            if (keyValue.size == 2) {
                                json.put(keyValue[0], keyValue[1])
                            }
                        }
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            requestBody is MultipartBody -> {
                for (i in 0 until requestBody.size) {
                    val part = requestBody.part(i)

                    val headers = part.headers
                    // A part without a Content-Disposition header is matched against an empty
                    // string.
                    val contentDispositionStr = headers?.get("Content-Disposition") ?: ""

                    // Content-Disposition: form-data; name="data"; filename="C5C6395E-AB1D-4204-A6F5-20E8853FCE3D.jpeg"
                    val patternName = "name=\"(.+?)\""
                    // Lazy groups take the text between the quotes, e.g. name="data" gives data.
                    val matcherName = patternName.toRegex().find(contentDispositionStr)

                    val patternFileName = "filename=\"(.+?)\""
                    val matcherFileName = patternFileName.toRegex().find(contentDispositionStr)

                    // The part is recorded only when its name is nonblank.
                    val name: String = matcherName!!.groups[1]?.value ?: ""
                    if (name.isNotBlank()) {
                        var fileName: String = matcherFileName?.groups?.get(1)?.value ?: ""
                        if (fileName.isNotBlank()) {
                            // 上报文件信息
                            val fileInfoJson = JSONObject()
                            // File parts report their type, file name, length and field name,
                            // never their bytes; contentLength is -1 when the body does not know
                            // it.
                            val mineType = part.body.contentType()?.toString() ?: ""
                            fileInfoJson.put("mimeType", mineType)
                            fileInfoJson.put("fileName", fileName)
                            fileInfoJson.put("contentLength", part.body.contentLength())
                            fileInfoJson.put("name", name)
                            // E.g. files at part indexes 1 and 3 are stored as "file" and "file3".
                            json.put(if (file == 0) "file" else "file$i", fileInfoJson)
                            file++
                        } else {
                            // 上报字段值

                            val buffer = Buffer()
                            part.body.writeTo(buffer)

                            // Field parts are written whole and read as UTF-8, whatever charset
                            // they declare.
                            json.put(name, buffer.readUtf8())
                        }
                    }
                }
            }
        }

    } catch (e: IOException) {
        e.printStackTrace()
    }
    return json
}
