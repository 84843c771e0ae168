/*
 * Turns a friends list response into FeedSimpleUserModel items; the array is read from data.list,
 * one level deeper than in the other parsers here.
 */
package com.belvatix.module.feed.usecase

import com.quavimex.arch.core.common.json.parseArray
import com.quavimex.arch.core.data.http.ApiResponse
import com.belvatix.api.feed.FeedSimpleUserModel

object FriendsListParser : (ApiResponse) -> List<FeedSimpleUserModel> {
    override fun invoke(rawResponse: ApiResponse): List<FeedSimpleUserModel> {
        val rawJson = rawResponse.rawJson.getJSONObject("data").optString("list")
        return parseArray(rawJson, FeedSimpleUserModel::class.java)
    }

}
