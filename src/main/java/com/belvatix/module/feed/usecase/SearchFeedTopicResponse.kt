/*
 * Function object that adds the given keywords to a request as the "keywords" parameter.
 */
package com.belvatix.module.feed.usecase

import com.drake.net.request.BodyRequest

internal class SearchFeedTopicResponse(private val keywords: String) : (BodyRequest) -> Unit {
    override fun invoke(request: BodyRequest) {
        request.apply {
            param("keywords", keywords)
        }
    }
}
