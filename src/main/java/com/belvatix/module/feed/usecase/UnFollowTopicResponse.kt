/*
 * Function object that sets the given topic on a request as the "topic" parameter.
 */
package com.belvatix.module.feed.usecase

import com.drake.net.request.BodyRequest

internal class UnFollowTopicResponse(private val topic: String) : (BodyRequest) -> Unit {
    override fun invoke(request: BodyRequest) {
        request.apply {
            param("topic", topic)
        }
    }
}
