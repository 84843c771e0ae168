/*
 * Returns the response's rawJson as is, doing no parsing and no other work.
 */
package com.belvatix.module.message.usecase

import com.quavimex.arch.core.data.http.ApiResponse
import org.json.JSONObject

internal object RemoveFollowRawJson : (ApiResponse) -> JSONObject {
    override fun invoke(response: ApiResponse): JSONObject {
        return response.rawJson
    }
}
