/*
 * Function object that puts the given profId on a request as the "prof_id" parameter.
 */
package com.belvatix.module.feed.usecase

import com.drake.net.request.BodyRequest

internal class UnFollowResponse(private val profId: String) : (BodyRequest) -> Unit {
    override fun invoke(request: BodyRequest) {
        request.apply {
            param("prof_id", profId)
        }
    }
}
