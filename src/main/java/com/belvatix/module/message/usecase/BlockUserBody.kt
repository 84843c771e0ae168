/*
 * Sets the given profId as the "prof_id" parameter of a request body.
 */
package com.belvatix.module.message.usecase

import com.drake.net.request.BodyRequest

class BlockUserBody(private val profId: String) : Function1<BodyRequest, Unit> {
    override fun invoke(post: BodyRequest) {
        post.param("prof_id", profId)
    }
}
