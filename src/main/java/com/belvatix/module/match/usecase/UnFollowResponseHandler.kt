/*
 * Signals an account change through RefreshAccountPoster, then returns the response's raw JSON.
 * The signal is sent on every call, before the JSON is read.
 */
package com.belvatix.module.match.usecase

import com.belvatix.api.RefreshAccountPoster

internal object UnFollowResponseHandler : (com.quavimex.arch.core.data.http.ApiResponse) -> org.json.JSONObject {
    override fun invoke(handleResponse: com.quavimex.arch.core.data.http.ApiResponse): org.json.JSONObject {
        RefreshAccountPoster.accountHasChange()
        return handleResponse.rawJson
    }
}
