/*
 * Handler that signals an account change, then returns the response's raw JSON.
 */
package com.belvatix.module.feed.usecase

import com.quavimex.arch.core.data.http.ApiResponse
import com.belvatix.api.RefreshAccountPoster

internal object UnFollowHandler : (ApiResponse) -> Any? {
    override fun invoke(response: ApiResponse): Any? {
        // Runs on every invocation, before the JSON is read, regardless of the response contents.
        RefreshAccountPoster.accountHasChange()
        return response.rawJson
    }
}
