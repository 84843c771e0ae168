/*
 * Signals an account change first, then returns the response's "data" object, so a missing "data"
 * throws only after signalling.
 */
package com.belvatix.module.message.usecase

import com.quavimex.arch.core.data.http.ApiResponse
import com.belvatix.api.RefreshAccountPoster
import org.json.JSONObject

object FollowResponseHandler : Function1<ApiResponse, JSONObject> {
    override fun invoke(handleResponse: ApiResponse): JSONObject {
        RefreshAccountPoster.accountHasChange()
        return handleResponse.rawJson.getJSONObject("data")
    }
}
