/*
 * Writes the paging values from and offset and the profile id into a request's parameters under
 * the keys from, offset and prof_id.
 */
package com.belvatix.module.feed.usecase

import com.drake.net.request.BodyRequest

internal class FeedListByUserRequest(
    val from: Int,
    val offset: Int,
    val profId: String
) : (BodyRequest) -> Unit {
    override fun invoke(request: BodyRequest) {
        request.apply {
            param("from", from)
            param("offset", offset)
            param("prof_id", profId)
        }
    }
}
