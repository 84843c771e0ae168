/*
 * Parses the data field of an API response into a user profile, stores it in the profile cache
 * under its userId, and marks it as fetched from the network.
 */
package com.belvatix.module.message.usecase

import com.quavimex.arch.core.common.ProfileCacheManager
import com.quavimex.arch.core.common.json.parseObject
import com.quavimex.arch.core.data.account.model.UserProfileModel
import com.quavimex.arch.core.data.http.ApiResponse

internal object ProfileParser : (ApiResponse) -> UserProfileModel {
    override fun invoke(handleResponse: ApiResponse): UserProfileModel {
        // optString returns even a nested object as JSON text, which parseObject then reads.
        val response = handleResponse.rawJson.optString("data")
        val profileInfo = parseObject(response, UserProfileModel::class.java)
        ProfileCacheManager.putProfileInfo(profileInfo.userId, profileInfo)
        profileInfo.fromNetwork = true
        return profileInfo
    }
}
