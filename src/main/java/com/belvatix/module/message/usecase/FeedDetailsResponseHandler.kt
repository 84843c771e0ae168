/*
 * Extracts the first feed from the "feed_list" array under "data" and stores it in FeedStorage
 * under its feedId before returning it.
 */
package com.belvatix.module.message.usecase

import com.galbeto.im.core.storage.FeedStorage
import com.quavimex.arch.core.common.json.parseArray
import com.quavimex.arch.core.data.http.ApiResponse
import com.belvatix.api.feed.FeedModel

object FeedDetailsResponseHandler : Function1<ApiResponse, FeedModel> {
    override fun invoke(handleResponse: ApiResponse): FeedModel {
        val data = handleResponse.rawJson
        val msg = data.getJSONObject("data").getString("feed_list")
        // An empty array throws on index 0, and then nothing is stored.
        return msg.parseArray(FeedModel::class.java)[0]
            .also {
                FeedStorage.putFeedInfo(it.feedId, it)
            }
    }
}
