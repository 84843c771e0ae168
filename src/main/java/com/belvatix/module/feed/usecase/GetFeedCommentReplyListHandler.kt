/*
 * Turns an API response into reply models. It reads the raw JSON "data" field as a string and
 * parses that string as a ReplyModel array.
 */
package com.belvatix.module.feed.usecase

import com.quavimex.arch.core.common.json.parseArray
import com.quavimex.arch.core.data.http.ApiResponse
import com.belvatix.api.feed.ReplyModel

internal object GetFeedCommentReplyListHandler : (ApiResponse) -> List<ReplyModel> {
  override fun invoke(apiResponse: ApiResponse): List<ReplyModel> {
	val data: String = apiResponse.rawJson.getString("data")
	return parseArray(data, ReplyModel::class.java)
  }
}
