/*
 * Parses a body into an ApiResponse and reads error_code, where a missing code means 0. Text that
 * is not a JSON object becomes a NetworkError response that keeps the raw string.
 */
@file:JvmName("ApiResponseKt")

package com.quavimex.arch.core.data.http

import org.json.JSONObject

fun String.toApiResponse(): ApiResponse {
    return try {
        val obj = JSONObject(this)
        ApiResponse(obj, this, obj.optInt("error_code", 0))
    } catch (e: Exception) {
        val obj = JSONObject().apply {
            put("error_code", ErrorCode.NetworkError)
        }
        ApiResponse(obj, this, ErrorCode.NetworkError)
    }
}
