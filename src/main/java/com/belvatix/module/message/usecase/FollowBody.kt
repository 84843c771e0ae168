/*
 * Invoked on a request body, it adds profId as the "prof_id" parameter.
 */
package com.belvatix.module.message.usecase

import com.drake.net.request.BodyRequest

class FollowBody(private val profId: String) : Function1<BodyRequest, Unit> {
    override fun invoke(post: BodyRequest) {
        post.param("prof_id", profId)
    }
}
