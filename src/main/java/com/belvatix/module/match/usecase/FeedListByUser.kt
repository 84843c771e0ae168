/*
 * Fetches one page of a profile's feed by posting the paging values and profile id, parsing
 * `data.list` into FeedModel items and copying the server's next-page offset onto a successful
 * result.
 */
package com.belvatix.module.match.usecase

import com.drake.net.Post
import com.quavimex.arch.core.common.json.parseArray
import com.quavimex.arch.core.data.UseCasePageResult
import com.quavimex.arch.core.data.http.toApiResponse
import com.belvatix.api.feed.FeedModel
import kotlinx.coroutines.coroutineScope

suspend fun MatchUseCase.getFeedListByUser(
    from: Int,
    offset: Int,
    profId: String,
): UseCasePageResult<FeedModel> = coroutineScope {
    // Starts at the request offset, so the value stays unchanged if the parse block never assigns
    // it.
    var respondOffset = offset
    val response = Post<String>("feed/feed_user_v2") {
        param("from", from)
        param("offset", offset)
        param("prof_id", profId)
    }.await()
    val result = handleResponse(from, offset, response.toApiResponse()) {
        // 读取下一页的 offset，并解析 `data.list`
        val data = rawJson.getJSONObject("data")
        respondOffset = data.optInt("offset", offset)
        parseArray(data.optString("list"), FeedModel::class.java)
    }
    // Only Success carries the offset: a request with offset 20 and a reply with data.offset 40
    // yields 40, and a missing data.offset keeps 20.
    if (result is UseCasePageResult.Success) {
        result.offset = respondOffset
    }
    result
}
