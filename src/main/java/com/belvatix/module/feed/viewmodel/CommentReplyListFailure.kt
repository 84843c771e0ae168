/*
 * Reacts to a failed reply-page request for one comment. It clears that comment's loading flag so
 * another page can be requested, then hands the same comment to the view model's failure event.
 */
package com.belvatix.module.feed.viewmodel

import com.quavimex.arch.core.data.UseCasePageResult
import com.belvatix.api.feed.CommentModel
import com.belvatix.api.feed.ReplyModel

// 获取评论回复列表失败
internal class CommentReplyListFailure(
    private val comment: CommentModel,
    private val viewModel: FeedViewModel
) : (UseCasePageResult.Failure<ReplyModel>) -> Unit {

    override fun invoke(it: UseCasePageResult.Failure<ReplyModel>) {
        comment.loadMoreReplyList = false
        viewModel.requestFeedCommentReplyListFailure.value = comment
    }
}
