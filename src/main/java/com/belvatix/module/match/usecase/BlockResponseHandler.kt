/*
 * Response handler that signals an account change, then returns the whole raw JSON unchanged.
 */
package com.belvatix.module.match.usecase

import com.quavimex.arch.core.data.http.ApiResponse
import com.belvatix.api.RefreshAccountPoster
import org.json.JSONObject

private object BlockResponseHandler : (ApiResponse) -> JSONObject {

    override fun invoke(handleResponse: ApiResponse): JSONObject {
        // Signalled before returning, whatever the response contains.
        RefreshAccountPoster.accountHasChange()
        return handleResponse.rawJson
    }
}
