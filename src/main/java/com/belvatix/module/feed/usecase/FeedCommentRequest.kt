/*
 * Posts a feed comment, or a reply when both commentId and replyTo are non-blank, and turns the
 * API response into a UseCaseResult holding its data object.
 */
package com.belvatix.module.feed.usecase

import com.drake.net.Post
import com.quavimex.arch.core.data.UseCaseResult
import com.quavimex.arch.core.data.http.toApiResponse
import kotlinx.coroutines.coroutineScope
import org.json.JSONObject

suspend fun FeedUseCase.feedComment(
    commentId: String?,
    replyTo: String?,
    feedId: String,
    content: String
): UseCaseResult<JSONObject> =
    coroutineScope {
        // A null or blank value in either id falls back to a top-level comment: commentId "c1"
        // with replyTo "" posts to feed/feed_comment.
        val deferred = if (!commentId.isNullOrBlank() && !replyTo.isNullOrBlank()) {
            Post<String>("feed/feed_reply") {
                param("feed_id", feedId)
                param("content", content)
                param("comment_id", commentId)
                param("reply_to", replyTo)
            }
        } else {
            Post<String>("feed/feed_comment") {
                param("feed_id", feedId)
                param("content", content)
            }
        }
        val response = deferred.await().toApiResponse()
        handleResponse(response) { rawJson.getJSONObject("data") }
    }
