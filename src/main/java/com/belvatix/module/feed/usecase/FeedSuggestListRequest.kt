/*
 * Adds a suggest list page's from and offset to a request body as its only params.
 */
package com.belvatix.module.feed.usecase

import com.drake.net.request.BodyRequest

class FeedSuggestListRequest(
    private val from: Int,
    private val offset: Int
) : (BodyRequest) -> Unit {
    override fun invoke(request: BodyRequest) {
        request.param("from", from)
        request.param("offset", offset)
    }
}
