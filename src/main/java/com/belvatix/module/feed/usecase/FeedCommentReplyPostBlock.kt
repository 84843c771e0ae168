/*
 * When invoked, puts comment_id and then reply_id, both fixed at construction, as parameters on a
 * body request.
 */
package com.belvatix.module.feed.usecase

import com.drake.net.request.BodyRequest

private class FeedCommentReplyPostBlock(
    private val commentId: String,
    private val replyId: String,
) : Function1<BodyRequest, Unit> {
    override fun invoke(post: BodyRequest) {
        post.param("comment_id", commentId)
        post.param("reply_id", replyId)
    }
}
