/*
 * Adds the paging values from and offset, plus the profile id as prof_id, as body parameters.
 */
package com.belvatix.module.message.usecase

import com.drake.net.request.BodyRequest

internal class FriendsListParams(
    private val from: Int,
    private val offset: Int,
    private val profId: String,
) : (BodyRequest) -> Unit {
    override fun invoke(request: BodyRequest) {
        request.param("from", from)
        request.param("offset", offset)
        request.param("prof_id", profId)
    }
}
