/*
 * Sets the request's prof_id parameter to the profile id given when the object is constructed.
 */
package com.belvatix.module.match.usecase

internal class UnFollowBlock(
    private val profId: String
) : (com.drake.net.request.BodyRequest) -> Unit {
    override fun invoke(httpRequest: com.drake.net.request.BodyRequest) {
        httpRequest.param("prof_id", profId)
    }
}
