/*
 * Returns the response's raw JSON as is, changing no stored account state.
 */
package com.belvatix.module.account.usecase

import com.quavimex.arch.core.data.http.ApiResponse

internal object RemoveInstagramResult : (ApiResponse) -> Any? {

    override fun invoke(response: ApiResponse): Any? {
        return response.rawJson
    }
}
