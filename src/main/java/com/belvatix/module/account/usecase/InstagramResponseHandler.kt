/*
 * Response mapper that returns the response's rawJson as is, without any parsing.
 */
package com.belvatix.module.account.usecase

import com.quavimex.arch.core.data.http.ApiResponse

internal object InstagramResponseHandler : (ApiResponse) -> Any? {
    override fun invoke(response: ApiResponse): Any? {
        return response.rawJson
    }
}
