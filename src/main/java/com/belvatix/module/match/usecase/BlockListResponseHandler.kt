/*
 * Maps an API response to the user profiles listed under data.list.
 */
package com.belvatix.module.match.usecase

import com.quavimex.arch.core.common.json.parseArray
import com.quavimex.arch.core.data.account.model.UserProfileModel
import com.quavimex.arch.core.data.http.ApiResponse

private object BlockListResponseHandler : (ApiResponse) -> List<UserProfileModel> {

    override fun invoke(handleResponse: ApiResponse): List<UserProfileModel> {
        // getJSONObject throws when data is absent, while optString yields an empty string when
        // list is missing.
        return handleResponse.rawJson.getJSONObject("data").optString("list").parseArray(UserProfileModel::class.java)
    }
}
