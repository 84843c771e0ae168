/*
 * Handles a successful retry by copying the server-assigned id and timestamp from the JSON
 * response onto the resent reply or comment. It then marks that item Success and posts the comment
 * to commentAction.
 */
package com.belvatix.module.feed.viewmodel

import com.quavimex.arch.core.data.UseCaseResult
import com.belvatix.api.feed.CommentModel
import com.belvatix.api.feed.FeedSendStatus
import com.belvatix.api.feed.ReplyModel

import org.json.JSONObject

internal class CommentRetrySuccess(
    private val replyModel: ReplyModel?,
    private val viewModel: FeedViewModel,
    private val commentModel: CommentModel
) : (UseCaseResult.Success<JSONObject>) -> Unit {
    override fun invoke(it: UseCaseResult.Success<JSONObject>) {
        it.data.run {
            if (replyModel != null) {
                // optString does not throw on a missing key, so a partial response still reaches
                // the Success status below.
                replyModel.replyId = optString("reply_id")
                replyModel.replyDt = optString("reply_dt")
                replyModel.status = FeedSendStatus.Success
                viewModel.commentAction.value = commentModel!!
            } else {
                // A comment reads the comment_id and comment_dt keys instead of the reply_ keys.
                commentModel.commentId = optString("comment_id")
                commentModel.commentDt = optString("comment_dt")
                commentModel.status = FeedSendStatus.Success
                viewModel.commentAction.value = commentModel
            }
        }
    }
}
