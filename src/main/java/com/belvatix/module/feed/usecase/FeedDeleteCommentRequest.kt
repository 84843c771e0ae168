/*
 * Sends a POST that removes either a comment or a reply, and passes the response to
 * feedUseCase.handleResponse, which maps it to its data object.
 */
package com.belvatix.module.feed.usecase

import com.quavimex.arch.core.data.UseCaseResult
import com.quavimex.arch.core.data.http.toApiResponse
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

/**
 * 删除评论/回复请求。
 */
internal suspend fun CoroutineScope.feedDeleteCommentRequest(
    feedUseCase: FeedUseCase,
    commentId: String,
    replyId: String?
): UseCaseResult<JSONObject> = feedUseCase.handleResponse(
    (if (replyId.isNullOrBlank()) {
        // A null, empty or whitespace-only replyId selects comment removal.
        postRequest("feed/feed_remove_comment") {
            param("comment_id", commentId)
        }
    } else {
        postRequest("feed/feed_remove_reply") {
            param("reply_id", replyId)
        }
    }).toApiResponse()
) {
    rawJson.getJSONObject("data")
}
