/*
 * Builds a request block that sends feed_id for a share link.
 */
package com.belvatix.module.feed.usecase

import com.drake.net.request.BodyRequest

private fun shareFeedUrlBlock(feedId:String): (BodyRequest.() -> Unit) = {
    param("feed_id",feedId)
}
