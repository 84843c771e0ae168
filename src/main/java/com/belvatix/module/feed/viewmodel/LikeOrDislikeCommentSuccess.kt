/*
 * Runs after a like toggle succeeds. It flips the like state locally on the reply if one was
 * given, otherwise on the comment. It then emits the feed and comment pair for observers to
 * refresh.
 */
package com.belvatix.module.feed.viewmodel

import com.quavimex.arch.core.data.UseCaseResult
import com.belvatix.api.feed.CommentModel
import com.belvatix.api.feed.FeedModel
import com.belvatix.api.feed.ReplyModel
import org.json.JSONObject

// 评论点赞成功
internal class LikeOrDislikeCommentSuccess(
    private val reply: ReplyModel?,
    private val feed: FeedModel,
    private val comment: CommentModel,
    private val viewModel: FeedViewModel
) : (UseCaseResult.Success<JSONObject>) -> Unit {

    override fun invoke(it: UseCaseResult.Success<JSONObject>) {
        if (reply != null) {
            if (reply.isLiked == 1) {
                reply.isLiked = 0
                // The count is clamped at zero, so a count of 0 stays 0 rather than becoming -1.
                reply.likeCount = Math.max(0, reply.likeCount - 1)
            } else {
                reply.isLiked = 1
                reply.likeCount += 1
            }
        } else {
            if (comment.isLiked == 1) {
                comment.isLiked = 0
                comment.likeCount = Math.max(0, comment.likeCount - 1)
            } else {
                comment.isLiked = 1
                comment.likeCount += 1
            }
        }
        // The comment is emitted even when only a reply changed, so observers always refresh the
        // whole comment.
        viewModel.commentChangeAction.value = feed to comment
    }
}
