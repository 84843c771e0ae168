/*
 * Adds the comment id given at construction as the comment_id parameter of a body request.
 */
package com.belvatix.module.feed.usecase

import com.drake.net.request.BodyRequest

private class FeedCommentPostBlock(
    private val commentId: String,
) : Function1<BodyRequest, Unit> {
    override fun invoke(post: BodyRequest) {
        post.param("comment_id", commentId)
    }
}
