/*
 * Each invoke builds a fresh SingleLiveEvent of CommentModel, the type CommentReplyListSuccess
 * publishes.
 */
package com.belvatix.module.feed.viewmodel

import com.quavimex.arch.core.livedata.SingleLiveEvent
import com.belvatix.api.feed.CommentModel

// 获取评论回复成功
internal object RequestFeedCommentReplyListSuccessEvent : () -> SingleLiveEvent<CommentModel> {

    override fun invoke() = SingleLiveEvent<CommentModel>()
}
