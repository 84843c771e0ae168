/*
 * Adds the single prof_id body parameter naming the profile to fetch.
 */
package com.belvatix.module.message.usecase

import com.drake.net.request.BodyRequest

internal class ProfileParams(
    private val profId: String
) : (BodyRequest) -> Unit {
    override fun invoke(request: BodyRequest) {
        request.param("prof_id", profId)
    }
}
