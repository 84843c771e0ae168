/*
 * Reports an account change through RefreshAccountPoster and then returns the "data" object; the
 * report fires even if that lookup throws.
 */
package com.belvatix.module.feed.usecase

import com.quavimex.arch.core.data.http.ApiResponse
import com.belvatix.api.RefreshAccountPoster

import org.json.JSONObject

internal object FollowDataMapper : (ApiResponse) -> JSONObject {
    override fun invoke(handleResponse: ApiResponse): JSONObject {
        RefreshAccountPoster.accountHasChange()
        return handleResponse.rawJson.getJSONObject("data")
    }
}
