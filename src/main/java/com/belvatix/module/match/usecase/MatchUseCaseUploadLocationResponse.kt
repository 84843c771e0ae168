/*
 * Copies every map entry into the request as a string parameter via toString(), in the map's
 * iteration order.
 */
package com.belvatix.module.match.usecase

import com.drake.net.request.BodyRequest

internal class MatchUseCaseUploadLocationResponse(
    private val params: Map<String, Any>
) : (BodyRequest) -> Unit {
    override fun invoke(request: BodyRequest) {
        params.forEach { (key, value) ->
            request.param(key, value.toString())
        }
    }
}
