/*
 * Pulls the "data" object from the raw JSON; getJSONObject throws JSONException when it is missing
 * or not an object.
 */
package com.belvatix.module.feed.usecase

import com.quavimex.arch.core.data.http.ApiResponse

import org.json.JSONObject

internal object FeedReportDataMapper : (ApiResponse) -> JSONObject {
    override fun invoke(handleResponse: ApiResponse): JSONObject {
        return handleResponse.rawJson.getJSONObject("data")
    }
}
