/*
 * Calls RefreshAccountPoster.accountHasChange and then returns the response's rawJson; the call
 * runs on every invocation, before the result is handed back.
 */
package com.belvatix.module.message.usecase

import com.quavimex.arch.core.data.http.ApiResponse
import com.belvatix.api.RefreshAccountPoster
import org.json.JSONObject

internal object UnFollowRawJson : (ApiResponse) -> JSONObject {
    override fun invoke(response: ApiResponse): JSONObject {
        RefreshAccountPoster.accountHasChange()
        return response.rawJson
    }
}
