/*
 * Handles a failed send of a new comment or reply. Whichever ref holds the pending item is marked
 * Failure, and a comment is pushed to commentAction so the UI can redraw it.
 */
package com.belvatix.module.feed.viewmodel

import com.quavimex.arch.core.data.UseCaseResult
import com.belvatix.api.feed.CommentModel
import com.belvatix.api.feed.FeedSendStatus
import com.belvatix.api.feed.ReplyModel

import kotlin.jvm.internal.Ref

import org.json.JSONObject

/**
 * The refs are read when this handler runs, not when it is built, so an item stored in a ref
 * afterwards is still seen.
 */
internal class CommentFailure(
    private val newComment: Ref.ObjectRef<CommentModel?>,
    private val viewModel: FeedViewModel,
    private val newReply: Ref.ObjectRef<ReplyModel?>,
    private val commentModel: CommentModel?
) : (UseCaseResult.Failure<JSONObject>) -> Unit {
    override fun invoke(it: UseCaseResult.Failure<JSONObject>) {
        if (newComment.element != null) {
            newComment.element!!.status = FeedSendStatus.Failure
            viewModel.commentAction.value = newComment.element!!
        } else if (newReply.element != null) {
            newReply.element!!.status = FeedSendStatus.Failure
            viewModel.commentAction.value = commentModel!!
        }
    }
}
