/*
 * Adds the paging values from and offset as body parameters to a request.
 */
package com.belvatix.module.message.usecase

import com.drake.net.request.BodyRequest

internal class ActivityListParams(
    private val from: Int,
    private val offset: Int
) : (BodyRequest) -> Unit {
    override fun invoke(request: BodyRequest) {
        request.param("from", from)
        request.param("offset", offset)
    }
}
