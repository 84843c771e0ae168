/*
 * Sends a like request for either a comment or one of its replies and awaits the String reply. The
 * reply becomes an ApiResponse, which goes to feedUseCase.handleResponse with a block that returns
 * the raw JSON.
 */
package com.belvatix.module.feed.usecase

import com.drake.net.Post
import com.quavimex.arch.core.data.UseCaseResult
import com.quavimex.arch.core.data.http.toApiResponse
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

internal class FeedLikeOrDislikeCommentLambda(
    private val replyId: String?,
    private val feedUseCase: FeedUseCase,
    private val commentId: String,
) {
    suspend fun invoke(scope: CoroutineScope): UseCaseResult<JSONObject> {
        // Without a reply id the comment itself is liked, otherwise the reply.
        val deferred =
            if (replyId.isNullOrBlank()) {
                scope.Post<String>("feed/feed_like_comment") {
                    param("comment_id", commentId)
                }
            } else {
                scope.Post<String>("feed/feed_like_reply") {
                    param("comment_id", commentId)
                    param("reply_id", replyId)
                }
            }
        // Suspends until the request finishes; a failed request throws here and escapes invoke.
        val response = deferred.await().toApiResponse()
        // The block returns the whole rawJson rather than a nested "data" object.
        return feedUseCase.handleResponse(response) {
            rawJson
        }
    }
}
