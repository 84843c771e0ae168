/*
 * Adds the location list page's from, offset and feed id to a request body as params named from,
 * offset and feed_id.
 */
package com.belvatix.module.feed.usecase

import com.drake.net.request.BodyRequest

class FeedLocationListRequest(
    private val from: Int,
    private val offset: Int,
    private val feedId: String
) : (BodyRequest) -> Unit {
    override fun invoke(request: BodyRequest) {
        request.param("from", from)
        request.param("offset", offset)
        request.param("feed_id", feedId)
    }
}
