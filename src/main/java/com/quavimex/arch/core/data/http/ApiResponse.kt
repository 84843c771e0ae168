package com.quavimex.arch.core.data.http

import com.quavimex.arch.core.common.json.parseArray
import org.json.JSONObject

data class ApiResponse(
    val rawJson: JSONObject,
    val rawString: String,
    val errorCode: Int
) {
    /**
     * Only code 0 counts as success; every nonzero code fails.
     */
    val isSuccess: Boolean
        get() = errorCode == 0

    /** The body's "data" object, empty when the body has none. */
    val json: JSONObject
        get() = rawJson.optJSONObject("data") ?: JSONObject()

    /** data.list read as a list of T. */
    inline fun <reified T> list(): List<T>? = json.optString("list").parseArray(T::class.java)
}
