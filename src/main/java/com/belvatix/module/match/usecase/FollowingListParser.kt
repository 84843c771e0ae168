/*
 * Turns an ApiResponse into a list of UserProfileModel by reading the list held under the data
 * object.
 */
package com.belvatix.module.match.usecase

import com.quavimex.arch.core.common.json.parseArray
import com.quavimex.arch.core.data.account.model.UserProfileModel
import com.quavimex.arch.core.data.http.ApiResponse

internal object FollowingListParser : Function1<ApiResponse, List<UserProfileModel>> {
	override fun invoke(handleResponse: ApiResponse): List<UserProfileModel> {
		// getJSONObject fails on a missing or non-object data field, while the list is taken back
		// as text for parseArray.
		val dataStr = handleResponse.rawJson.getJSONObject("data").optString("list")
		return parseArray(dataStr, UserProfileModel::class.java)
	}
}
