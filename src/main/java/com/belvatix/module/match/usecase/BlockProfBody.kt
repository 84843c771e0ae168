/*
 * Body lambda that sends the given profile id as the prof_id POST parameter.
 */
package com.belvatix.module.match.usecase

import com.drake.net.request.BodyRequest

private class BlockProfBody(private val profId: String) : (BodyRequest) -> Unit {

    override fun invoke(post: BodyRequest) {
        post.param("prof_id", profId)
    }
}
