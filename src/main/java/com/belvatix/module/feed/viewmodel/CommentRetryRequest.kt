/*
 * Resends a comment or reply whose earlier send failed, rebuilding the call from the stored model
 * instead of from fresh input.
 */
package com.belvatix.module.feed.viewmodel

import com.quavimex.arch.core.data.UseCaseResult
import com.belvatix.api.feed.CommentModel
import com.belvatix.api.feed.FeedModel
import com.belvatix.api.feed.ReplyModel

import org.json.JSONObject

internal class CommentRetryRequest(
    private val replyModel: ReplyModel?,
    private val viewModel: FeedViewModel,
    private val model: FeedModel,
    private val commentModel: CommentModel,
) {
    suspend fun execute(): UseCaseResult<JSONObject> {
        // A reply is resent into its comment thread and addressed to replyToUsrId, the user it
        // originally answered.
        return if (replyModel != null) {
            viewModel.feedUserCase.feedComment(
                feedId = model.feedId,
                content = replyModel!!.content,
                commentId = replyModel!!.commentId,
                replyTo = replyModel!!.replyToUsrId,
            )
        } else {
            // A comment retry sends only the feed and the saved content, with no thread or
            // recipient.
            viewModel.feedUserCase.feedComment(
                feedId = model.feedId,
                content = commentModel.content,
                commentId = null,
                replyTo = null,
            )
        }
    }
}
