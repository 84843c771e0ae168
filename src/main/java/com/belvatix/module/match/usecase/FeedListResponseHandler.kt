package com.belvatix.module.match.usecase

import com.quavimex.arch.core.common.json.parseArray
import com.quavimex.arch.core.data.http.ApiResponse
import com.belvatix.api.feed.FeedModel
import kotlin.jvm.internal.Ref

/**
 * Keeps only feeds that have photos; when a full page lost items to the filter,
 * the remaining count is reported through [fixOffset].
 */
private class FeedListResponseHandler(
    private val offset: Int,
    private val fixOffset: Ref.IntRef
) : (ApiResponse) -> List<FeedModel> {

    override fun invoke(handleResponse: ApiResponse): List<FeedModel> {
        val data = handleResponse.rawJson.getJSONObject("data")
        // getString throws JSONException if feed_list is absent.
        val feedStr = data.getString("feed_list")
        val originList = feedStr.parseArray(FeedModel::class.java)
        val originCount = originList.size
        val newList = originList.filterNot { it.feedPhoto.isNullOrEmpty() }
        val newCount = newList.size
        if (newCount != originCount) {
            // Only a full page reports a fix, e.g. offset 20, 20 received, 3 without photos:
            // fixOffset becomes 17.
            if (originCount == offset) {
                fixOffset.element = newCount
            }
        }
        return newList
    }
}
