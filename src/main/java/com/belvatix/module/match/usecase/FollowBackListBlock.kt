/*
 * A reusable request-configuration function that adds the paging pair from and offset as
 * parameters to a POST body request.
 */
package com.belvatix.module.match.usecase

import com.drake.net.request.BodyRequest

internal class FollowBackListBlock(
    private val from: Int,
    private val offset: Int,
) : (BodyRequest) -> Unit {
    override fun invoke(request: BodyRequest) {
        request.param("from", from)
        request.param("offset", offset)
    }
}
