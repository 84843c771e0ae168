/*
 * Reacts to a loaded reply page for one comment. It clears the loading flag and passes the page's
 * data to addReplies on that comment. It publishes the comment only after that, so observers
 * receive it already updated.
 */
package com.belvatix.module.feed.viewmodel

import com.quavimex.arch.core.data.UseCasePageResult
import com.belvatix.api.feed.CommentModel
import com.belvatix.api.feed.ReplyModel

// 获取评论回复列表成功
internal class CommentReplyListSuccess(
    private val comment: CommentModel,
    private val viewModel: FeedViewModel
) : (UseCasePageResult.Success<ReplyModel>) -> Unit {

    override fun invoke(it: UseCasePageResult.Success<ReplyModel>) {
        comment.loadMoreReplyList = false
        comment.addReplies(it.data)
        viewModel.requestFeedCommentReplyListSuccess.value = comment
    }
}
