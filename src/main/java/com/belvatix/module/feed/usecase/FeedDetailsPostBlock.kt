/*
 * Adds the feed id held since construction as the feed_id parameter of any body request passed in.
 */
package com.belvatix.module.feed.usecase

import com.drake.net.request.BodyRequest

internal class FeedDetailsPostBlock(
    private val feedId: String,
) : Function1<BodyRequest, Unit> {
    override fun invoke(post: BodyRequest) {
        post.param("feed_id", feedId)
    }
}
