/*
 * Returns the response's rawJson, updating UserFillField only for one-entry params.
 */
package com.belvatix.module.account.usecase

import com.quavimex.arch.core.data.http.ApiResponse
import com.belvatix.module.account.model.UserFillField
import org.json.JSONObject

internal class UserInfoUpdateHandler(private val params: Map<String, Any>) : (ApiResponse, JSONObject) -> Any? {
    override fun invoke(response: ApiResponse, data: JSONObject): Any? {
        // Example: one entry updates; zero or two entries skip the update.
        if (params.size == 1) {
            UserFillField.updateByMap(params)
        }
        return response.rawJson
    }
}
