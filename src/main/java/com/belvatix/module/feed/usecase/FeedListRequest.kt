/*
 * Writes the feed type and the from and offset values into a request's parameters under the keys
 * feed_type, from and offset.
 */
package com.belvatix.module.feed.usecase

import com.drake.net.request.BodyRequest

internal class FeedListRequest(
    val type: String,
    val from: Int,
    val offset: Int
) : (BodyRequest) -> Unit {
    override fun invoke(request: BodyRequest) {
        request.apply {
            param("feed_type", type)
            param("from", from)
            param("offset", offset)
        }
    }

}
