/*
 * Factory object whose invoke creates a new SingleLiveEvent for failed comment-list pages, so
 * separate calls never share an instance.
 */
package com.belvatix.module.feed.viewmodel

import com.quavimex.arch.core.data.UseCasePageResult
import com.quavimex.arch.core.livedata.SingleLiveEvent
import com.belvatix.api.feed.CommentModel

// 获取评论列表失败
internal object RequestFeedCommentListFailureEvent :
    () -> SingleLiveEvent<UseCasePageResult.Failure<CommentModel>> {

    override fun invoke() = SingleLiveEvent<UseCasePageResult.Failure<CommentModel>>()
}
