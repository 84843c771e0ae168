/*
 * Returns the response's raw JSON object unchanged, with no parsing.
 */
package com.belvatix.module.match.usecase

import com.quavimex.arch.core.data.http.ApiResponse

import org.json.JSONObject

internal object RawJsonExtractor : Function1<ApiResponse, JSONObject> {
	override fun invoke(handleResponse: ApiResponse): JSONObject = handleResponse.rawJson
}
