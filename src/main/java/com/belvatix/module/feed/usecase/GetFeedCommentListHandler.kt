/*
 * Turns an API response into comment models. It reads the "data" field of the raw JSON as a string
 * and parses it as a CommentModel array.
 */
package com.belvatix.module.feed.usecase

import com.quavimex.arch.core.common.json.parseArray
import com.quavimex.arch.core.data.http.ApiResponse
import com.belvatix.api.feed.CommentModel

internal object GetFeedCommentListHandler : (ApiResponse) -> List<CommentModel> {
  override fun invoke(apiResponse: ApiResponse): List<CommentModel> {
	val data: String = apiResponse.rawJson.getString("data")
	return parseArray(data, CommentModel::class.java)
  }
}
