/*
 * Handles a successful first send of a new comment or reply. It copies the server id and timestamp
 * from the JSON response into whichever ref holds the pending item, sets its status to Success and
 * pushes the updated comment to commentAction.
 */
package com.belvatix.module.feed.viewmodel

import com.quavimex.arch.core.data.UseCaseResult
import com.belvatix.api.feed.CommentModel
import com.belvatix.api.feed.FeedSendStatus
import com.belvatix.api.feed.ReplyModel

import kotlin.jvm.internal.Ref

import org.json.JSONObject

internal class CommentSuccess(
    private val newComment: Ref.ObjectRef<CommentModel?>,
    private val viewModel: FeedViewModel,
    private val newReply: Ref.ObjectRef<ReplyModel?>,
    private val commentModel: CommentModel?
) : (UseCaseResult.Success<JSONObject>) -> Unit {
    override fun invoke(it: UseCaseResult.Success<JSONObject>) {
        it.data.run {
            // The refs are checked when this handler runs; if both are set, the comment branch
            // wins and the reply is left untouched.
            if (newComment.element != null) {
                newComment.element!!.commentId = optString("comment_id")
                newComment.element!!.commentDt = optString("comment_dt")
                newComment.element!!.status = FeedSendStatus.Success
                viewModel.commentAction.value = newComment.element!!
            } else if (newReply.element != null) {
                newReply.element!!.replyId = optString("reply_id")
                newReply.element!!.replyDt = optString("reply_dt")
                newReply.element!!.status = FeedSendStatus.Success
                viewModel.commentAction.value = commentModel!!
            }
        }
    }
}
