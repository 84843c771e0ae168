/*
 * Adds notifyId to the request as the notify_id parameter; its function type fits the block
 * parameter of the post functions.
 */
package com.belvatix.module.message.usecase

import com.drake.net.request.BodyRequest

internal class ReadFeedNotifyBody(
    private val notifyId: String
) : (BodyRequest) -> Unit {
    override fun invoke(request: BodyRequest) {
        request.param("notify_id", notifyId)
    }
}
