/*
 * Handler that returns the response's raw JSON unchanged, with no side effects.
 */
package com.belvatix.module.feed.usecase

import com.quavimex.arch.core.data.http.ApiResponse
import org.json.JSONObject

internal object UnFollowTopicHandler : (ApiResponse) -> JSONObject? {
    override fun invoke(response: ApiResponse): JSONObject? {
        return response.rawJson
    }
}
