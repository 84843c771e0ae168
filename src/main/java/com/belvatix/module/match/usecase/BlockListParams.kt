/*
 * Request-body lambda that adds the from and offset integers as POST parameters.
 */
package com.belvatix.module.match.usecase

import com.drake.net.request.BodyRequest

private class BlockListParams(private val from: Int, private val offset: Int) : (BodyRequest) -> Unit {

    override fun invoke(post: BodyRequest) {
        post.param("from", from)
        post.param("offset", offset)
    }
}
