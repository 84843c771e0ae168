/*
 * Reads the response's data object, takes its feed_list field as a JSON string and parses it into
 * a list of FeedModel with no filtering.
 */
package com.belvatix.module.feed.usecase

import com.quavimex.arch.core.common.json.parseArray
import com.quavimex.arch.core.data.http.ApiResponse
import com.belvatix.api.feed.FeedModel

internal class FeedListMapper : (ApiResponse) -> List<FeedModel> {
     override fun invoke(response: ApiResponse): List<FeedModel> {
        val data = response.rawJson.getJSONObject("data")
        val items = data.getString("feed_list").parseArray(FeedModel::class.java)
        return items
    }
}
