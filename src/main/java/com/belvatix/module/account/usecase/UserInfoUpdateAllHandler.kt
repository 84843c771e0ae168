package com.belvatix.module.account.usecase

import com.quavimex.arch.core.data.http.ApiResponse
import com.belvatix.module.account.model.UserFillField

internal class UserInfoUpdateAllHandler(private val params: Map<String, Any>) : (ApiResponse) -> Any? {
    override fun invoke(response: ApiResponse): Any? {
        // Every submitted map is mirrored into UserFillField, whatever its size.
        UserFillField.updateByMap(params)
        return response.rawJson
    }
}
