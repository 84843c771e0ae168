/*
 * Turns a location list response into a FeedLocationListModel by reading its data field as a JSON
 * string and parsing that string.
 */
package com.belvatix.module.feed.usecase

import com.quavimex.arch.core.common.json.parseObject
import com.quavimex.arch.core.data.http.ApiResponse
import com.belvatix.api.feed.FeedLocationListModel

object FeedLocationListParser : (ApiResponse) -> FeedLocationListModel {
    override fun invoke(rawResponse: ApiResponse): FeedLocationListModel {
        val rawJson = rawResponse.rawJson.getString("data")
        return parseObject(rawJson, FeedLocationListModel::class.java)
    }
}
