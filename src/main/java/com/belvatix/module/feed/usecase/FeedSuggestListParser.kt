/*
 * Turns a suggest list response into a list of FeedSuggestUser by reading its data field as a JSON
 * array string and parsing it.
 */
package com.belvatix.module.feed.usecase

import com.quavimex.arch.core.common.json.parseArray
import com.quavimex.arch.core.data.http.ApiResponse
import com.belvatix.api.feed.FeedSuggestUser

object FeedSuggestListParser : (ApiResponse) -> List<FeedSuggestUser> {

    override fun invoke(rawResponse: ApiResponse): List<FeedSuggestUser> {
        val rawJson = rawResponse.rawJson.getString("data")
        return parseArray(rawJson, FeedSuggestUser::class.java)
    }

}
