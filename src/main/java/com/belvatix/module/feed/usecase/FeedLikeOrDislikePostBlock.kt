/*
 * Puts the feed id given at construction into a body request as the feed_id parameter.
 */
package com.belvatix.module.feed.usecase

import com.drake.net.request.BodyRequest

private class FeedLikeOrDislikePostBlock(
    private val feedId: String,
) : Function1<BodyRequest, Unit> {
    override fun invoke(post: BodyRequest) {
        post.param("feed_id", feedId)
    }
}
