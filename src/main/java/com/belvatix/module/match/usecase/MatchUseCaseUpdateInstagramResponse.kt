/*
 * Puts the held string into the request, unchanged, as the "instagram" parameter.
 */
package com.belvatix.module.match.usecase

import com.drake.net.request.BodyRequest

internal class MatchUseCaseUpdateInstagramResponse(
    private val json: String
) : (BodyRequest) -> Unit {
    override fun invoke(request: BodyRequest) {
        request.param("instagram", json)
    }
}
