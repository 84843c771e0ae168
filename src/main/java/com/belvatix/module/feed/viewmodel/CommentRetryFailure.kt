/*
 * Handles a failed retry of a comment or reply by giving the resent item Failure status. It posts
 * the comment to commentAction in both branches so the UI refreshes that thread.
 */
package com.belvatix.module.feed.viewmodel

import com.quavimex.arch.core.data.UseCaseResult
import com.belvatix.api.feed.CommentModel
import com.belvatix.api.feed.FeedSendStatus
import com.belvatix.api.feed.ReplyModel

import org.json.JSONObject

internal class CommentRetryFailure(
    private val replyModel: ReplyModel?,
    private val viewModel: FeedViewModel,
    private val commentModel: CommentModel
) : (UseCaseResult.Failure<JSONObject>) -> Unit {
    override fun invoke(it: UseCaseResult.Failure<JSONObject>) {
        // A non-null replyModel means the reply was the item retried, so only the reply's status
        // changes and the comment keeps its own.
        if (replyModel != null) {
            replyModel.status = FeedSendStatus.Failure
            viewModel.commentAction.value = commentModel!!
        } else {
            commentModel.status = FeedSendStatus.Failure
            viewModel.commentAction.value = commentModel
        }
    }
}
