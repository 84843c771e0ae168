/*
 * Function object that writes the feed id, reason text and reason id into a BodyRequest as params.
 */
package com.belvatix.module.feed.usecase

import com.drake.net.request.BodyRequest

internal class FeedReportBodyBuilder(
    private val feedId: String,
    private val reason: String,
    private val reasonId: String,
) : (BodyRequest) -> Unit {
    override fun invoke(post: BodyRequest) {
        post.param("feed_id", feedId)
        post.param("reason", reason)
        post.param("reason_id", reasonId)
    }
}
