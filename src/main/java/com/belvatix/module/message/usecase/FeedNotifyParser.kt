/*
 * Returns the "data" object of a raw API response; getJSONObject throws JSONException if it is
 * missing.
 */
package com.belvatix.module.message.usecase

import com.quavimex.arch.core.data.http.ApiResponse
import org.json.JSONObject

internal object FeedNotifyParser : (ApiResponse) -> JSONObject {
    override fun invoke(handleResponse: ApiResponse): JSONObject {
        return handleResponse.rawJson.getJSONObject("data")
    }
}
