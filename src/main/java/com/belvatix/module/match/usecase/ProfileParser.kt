/*
 * Parses the data field into a UserProfileModel and stores it in ProfileCacheManager under its
 * userId.
 */
package com.belvatix.module.match.usecase

import com.quavimex.arch.core.common.ProfileCacheManager
import com.quavimex.arch.core.common.json.parseObject
import com.quavimex.arch.core.data.account.model.UserProfileModel
import com.quavimex.arch.core.data.http.ApiResponse

internal object ProfileParser : Function1<ApiResponse, UserProfileModel> {
	override fun invoke(handleResponse: ApiResponse): UserProfileModel {
		val dataStr = handleResponse.rawJson.optString("data")
		val profileInfo = parseObject(dataStr, UserProfileModel::class.java)
		// Caching happens before fromNetwork is set to true.
		ProfileCacheManager.putProfileInfo(profileInfo.userId, profileInfo)
		// Marks the returned profile as coming from the network.
		profileInfo.fromNetwork = true
		return profileInfo
	}
}
