/*
 * Issues the send call for a new comment or reply on a feed. It takes the thread and recipient
 * from the reply being answered, the comment being answered, or neither.
 */
package com.belvatix.module.feed.viewmodel

import com.quavimex.arch.core.data.UseCaseResult
import com.belvatix.api.feed.CommentModel
import com.belvatix.api.feed.FeedModel
import com.belvatix.api.feed.ReplyModel

import org.json.JSONObject

internal class CommentRequest(
    private val replyModel: ReplyModel?,
    private val viewModel: FeedViewModel,
    private val model: FeedModel,
    private val content: String,
    private val commentModel: CommentModel?,
) {
    suspend fun execute(): UseCaseResult<JSONObject> {
        // Answering a reply keeps the new text in that reply's comment thread and addresses the
        // reply's author.
        return if (replyModel != null) {
            viewModel.feedUserCase.feedComment(
                feedId = model.feedId,
                content = content,
                commentId = replyModel.commentId,
                replyTo = replyModel.userId,
            )
        } else {
            // When commentModel is null, thread and recipient are both null; otherwise the text
            // goes under that comment and is addressed to its author.
            viewModel.feedUserCase.feedComment(
                feedId = model.feedId,
                content = content,
                commentId = commentModel?.commentId,
                replyTo = commentModel?.userId,
            )
        }
    }
}
