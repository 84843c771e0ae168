/*
 * Response handler that passes the params map to UserFillField.updateByMap on every call,
 * regardless of size, then returns the response's rawJson.
 */
package com.belvatix.module.account.usecase

import com.quavimex.arch.core.data.http.ApiResponse
import com.belvatix.module.account.model.UserFillField
import org.json.JSONObject

internal class UserInfoUpdateAllHandler(private val params: Map<String, Any>) : (ApiResponse, JSONObject) -> Any? {
    override fun invoke(response: ApiResponse, data: JSONObject): Any? {
        UserFillField.updateByMap(params)
        return response.rawJson
    }
}
