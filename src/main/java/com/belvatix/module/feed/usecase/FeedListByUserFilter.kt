package com.belvatix.module.feed.usecase

import com.quavimex.arch.core.common.json.parseArray
import com.quavimex.arch.core.data.http.ApiResponse
import com.belvatix.api.feed.FeedModel
import kotlin.jvm.internal.Ref

/**
 * fixOffset is written only when a page of exactly offset items loses photoless items.
 */
internal class FeedListByUserFilter(
    val offset: Int,
    val fixOffset: Ref.IntRef
) : (ApiResponse) -> List<FeedModel> {
    override fun invoke(response: ApiResponse): List<FeedModel> {
        val data = response.rawJson.getJSONObject("data")
        val items = data.getString("feed_list").parseArray(FeedModel::class.java)
        val size = items.size
        // Feeds without photos are dropped
        val result = items
            .filter { !it.feedPhoto.isNullOrEmpty() }
        // A full page that got shortened reports how many items were kept
        if (result.size != size && size == offset) {
            // For example, offset 20 with 20 returned and 3 without photos sets fixOffset to 17. A
            // shorter page leaves it unchanged.
            fixOffset.element = result.size
        }
        return result
    }

}
