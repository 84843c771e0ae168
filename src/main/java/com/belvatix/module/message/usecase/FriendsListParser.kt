/*
 * Turns a raw API response into a list of user profiles read from data.list.
 */
package com.belvatix.module.message.usecase

import com.quavimex.arch.core.common.json.parseArray
import com.quavimex.arch.core.data.account.model.UserProfileModel
import com.quavimex.arch.core.data.http.ApiResponse

internal object FriendsListParser :
    (ApiResponse) -> List<UserProfileModel> {
    override fun invoke(handleResponse: ApiResponse): List<UserProfileModel> {
        // getJSONObject throws if data is absent, while optString returns an empty string when
        // list is absent.
        val data = handleResponse.rawJson.getJSONObject("data").optString("list")
        return parseArray(data, UserProfileModel::class.java)
    }
}
