/*
 * Reads the data object, lets the use case's mapper work on it, then parses it into a
 * UserProfileModel.
 */
package com.belvatix.module.match.usecase

import com.quavimex.arch.core.common.json.parseObject
import com.quavimex.arch.core.data.account.model.UserProfileModel
import com.quavimex.arch.core.data.http.ApiResponse

internal class RefreshUserParser(val useCase: MatchUseCase) : Function1<ApiResponse, UserProfileModel> {
	override fun invoke(handleResponse: ApiResponse): UserProfileModel {
		val dataJson = handleResponse.rawJson.getJSONObject("data")
		// The return value is unused; only changes made to dataJson itself reach the parse below.
		useCase.mapper.transform(dataJson)
		val processedData = dataJson.toString()
		return parseObject(processedData, UserProfileModel::class.java)
	}
}
