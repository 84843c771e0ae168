/*
 * Stores the full raw response in AppCache.hotTopicsJson before parsing. Because of this order the
 * cache is updated even if parsing "data" as a String array then fails.
 */
package com.belvatix.module.feed.usecase

import com.quavimex.arch.core.common.json.parseArray
import com.quavimex.arch.core.data.cache.AppCache
import com.quavimex.arch.core.data.http.ApiResponse

internal object GetFeedHotTopicsHandler : (ApiResponse) -> List<String> {
  override fun invoke(apiResponse: ApiResponse): List<String> {
	AppCache.hotTopicsJson = apiResponse.rawString
	val data: String = apiResponse.rawJson.getString("data")
	return parseArray(data, String::class.java)
  }
}
