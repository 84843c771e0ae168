package com.quavimex.arch.core.data.http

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
}
