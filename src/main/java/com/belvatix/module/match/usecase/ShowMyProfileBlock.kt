/*
 * Adds a hide_from_all parameter with the value 0 to a request.
 */
package com.belvatix.module.match.usecase

internal object ShowMyProfileBlock : (com.drake.net.request.BodyRequest) -> Unit {
    override fun invoke(httpRequest: com.drake.net.request.BodyRequest) {
        httpRequest.param("hide_from_all", 0)
    }
}
