/*
 * Callable block that sets the given feed id as a body request's feed_id parameter.
 */
package com.belvatix.module.feed.usecase

import com.drake.net.request.BodyRequest

internal class DeleteFeedBodyBlock (private val feedId:String) : (BodyRequest) -> Unit {
    override fun invoke(request: BodyRequest) {
        request.param("feed_id", feedId)
    }
}
