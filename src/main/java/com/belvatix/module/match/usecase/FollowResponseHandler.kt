/*
 * Signals an account change, then returns only the data object of the response JSON.
 */
package com.belvatix.module.match.usecase

import com.quavimex.arch.core.data.http.ApiResponse
import com.belvatix.api.RefreshAccountPoster
import org.json.JSONObject

private object FollowResponseHandler : (ApiResponse) -> JSONObject {

    override fun invoke(handleResponse: ApiResponse): JSONObject {
        RefreshAccountPoster.accountHasChange()
        // Throws JSONException if data is absent, after the account change was already signalled.
        return handleResponse.rawJson.getJSONObject("data")
    }
}
