/*
 * Returns the response's whole raw JSON as it is, without extracting "data".
 */
package com.belvatix.module.feed.usecase

import com.quavimex.arch.core.data.http.ApiResponse

import org.json.JSONObject

internal object FollowTopicResponseMapper : (ApiResponse) -> JSONObject {
    override fun invoke(response: ApiResponse): JSONObject {
        return response.rawJson
    }
}
