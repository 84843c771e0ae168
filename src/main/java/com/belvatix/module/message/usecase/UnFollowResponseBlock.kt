/*
 * Request block that adds the given profId as the prof_id parameter.
 */
package com.belvatix.module.message.usecase

import com.drake.net.request.BodyRequest

internal class UnFollowResponseBlock(private val profId: String) : (BodyRequest) -> Unit {
    override fun invoke(request: BodyRequest) {
        request.param("prof_id", profId)
    }
}
