/*
 * Returns the "data" object from the response's raw JSON; org.json throws JSONException if it is
 * absent or not an object.
 */
package com.belvatix.module.match.usecase

import com.quavimex.arch.core.data.http.ApiResponse
import org.json.JSONObject

internal object MatchUseCaseUpdateInstagramHandler : (ApiResponse) -> JSONObject {
    override fun invoke(response: ApiResponse): JSONObject {
        return response.rawJson.getJSONObject("data")
    }
}
