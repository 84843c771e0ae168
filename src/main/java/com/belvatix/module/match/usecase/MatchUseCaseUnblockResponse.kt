/*
 * Adds the held profId as the "prof_id" parameter of the given BodyRequest.
 */
package com.belvatix.module.match.usecase

import com.drake.net.request.BodyRequest

internal class MatchUseCaseUnblockResponse(
    private val profId: String
) : (BodyRequest) -> Unit {
    override fun invoke(request: BodyRequest) {
        request.param("prof_id", profId)
    }
}
