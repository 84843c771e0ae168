/*
 * Parses a response's data string into a TopicPostFeedList and stamps it with the from and offset
 * values it was requested with.
 */
package com.belvatix.module.feed.usecase

import com.quavimex.arch.core.common.json.parseObject
import com.quavimex.arch.core.data.http.ApiResponse
import com.belvatix.api.feed.TopicPostFeedList

/**
 *  program: belvatix
 *  des:  帖子列表的处理器
 */
private fun postFeedListHandler(from: Int, offset: Int): (ApiResponse.() -> TopicPostFeedList) = {
    parseObject(rawJson.getString("data"),TopicPostFeedList::class.java).also {
        it.from = from
        it.offset = offset
    }
}
