/*
 * Turns a response's data string into a list of TopicModel.
 */
package com.belvatix.module.feed.usecase

import com.quavimex.arch.core.common.json.parseArray
import com.quavimex.arch.core.data.http.ApiResponse
import com.belvatix.api.feed.TopicModel

private val searchFeedTopicHandler: (ApiResponse.() -> List<TopicModel>) = {
    parseArray(rawJson.getString("data"), TopicModel::class.java)
}
