/*
 * Signals that account data changed, then returns the response's raw JSON as is.
 */
package com.belvatix.module.message.usecase

import com.quavimex.arch.core.data.http.ApiResponse
import com.belvatix.api.RefreshAccountPoster

object BlockUserResponseHandler : Function1<ApiResponse, Any> {
    override fun invoke(handleResponse: ApiResponse): Any {
        RefreshAccountPoster.accountHasChange()
        return handleResponse.rawJson
    }
}
