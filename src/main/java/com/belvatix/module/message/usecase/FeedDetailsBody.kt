/*
 * When invoked on a request body, adds feedId under the "feed_id" parameter.
 */
package com.belvatix.module.message.usecase

import com.drake.net.request.BodyRequest

class FeedDetailsBody(private val feedId: String) : Function1<BodyRequest, Unit> {
    override fun invoke(post: BodyRequest) {
        post.param("feed_id", feedId)
    }
}
