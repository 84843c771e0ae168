/*
 * Reads the feed entry inside the data object of a video-feed response as a string and parses that
 * string into a FeedModel.
 */
package com.belvatix.module.feed.usecase

import com.quavimex.arch.core.common.json.parseObject
import com.quavimex.arch.core.data.http.ApiResponse
import com.belvatix.api.feed.FeedModel

/** 解析 `data.feed` 并反序列化为 [FeedModel]。 */
internal object VideoFeedParser : (ApiResponse) -> FeedModel {
    override fun invoke(response: ApiResponse): FeedModel {
        val feedString = response.rawJson.getJSONObject("data").getString("feed")
        return feedString.parseObject(FeedModel::class.java)
    }
}
