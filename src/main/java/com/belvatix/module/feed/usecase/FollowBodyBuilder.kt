/*
 * Writes usrId into the request as the "prof_id" param.
 */
package com.belvatix.module.feed.usecase

import com.drake.net.request.BodyRequest

internal class FollowBodyBuilder(private val usrId: String) : (BodyRequest) -> Unit {
    override fun invoke(post: BodyRequest) {
        post.param("prof_id", usrId)
    }
}
