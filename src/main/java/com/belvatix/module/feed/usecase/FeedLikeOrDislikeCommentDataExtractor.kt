/*
 * Returns the object under data in a response's raw JSON; org.json throws JSONException if it is
 * absent or not an object.
 */
package com.belvatix.module.feed.usecase

import com.quavimex.arch.core.data.http.ApiResponse
import org.json.JSONObject

private object FeedLikeOrDislikeCommentDataExtractor : Function1<ApiResponse, JSONObject> {
    override fun invoke(handleResponse: ApiResponse): JSONObject {
        return handleResponse.rawJson.getJSONObject("data")
    }
}
