/*
 * Turns a feed-details response into the first FeedModel in its feed_list JSON string, and caches
 * that model in FeedStorage by feedId before returning it.
 */
package com.belvatix.module.feed.usecase

import com.galbeto.im.core.storage.FeedStorage
import com.quavimex.arch.core.common.json.parseArray
import com.quavimex.arch.core.data.http.ApiResponse
import com.belvatix.api.feed.FeedModel

/**
 * 获取详情
 */
object FeedDetailsParser : (ApiResponse) -> FeedModel {
    override fun invoke(response: ApiResponse): FeedModel {
        val listStr = response.rawJson.getJSONObject("data").getString("feed_list")

        val list = parseArray(listStr, FeedModel::class.java)

        // Only the first entry is used, and an empty list throws here.
        val data = list[0]
        FeedStorage.putFeedInfo(data.feedId, data)

        return data
    }
}
