/*
 * Writes profId into the request as the prof_id parameter, matching the post functions' block
 * type.
 */
package com.belvatix.module.message.usecase

import com.drake.net.request.BodyRequest

internal class RemoveFollowBody(
    private val profId: String
) : (BodyRequest) -> Unit {
    override fun invoke(request: BodyRequest) {
        request.param("prof_id", profId)
    }
}
