package com.belvatix.module.feed.usecase

import com.drake.net.request.BodyRequest

/**
 * 帖子列表，参数块
 */
private fun postFeedListBlock(from: Int, offset: Int, topic: String): (BodyRequest.() -> Unit) = {
    param("from", from)
    param("offset", offset)
    param("topic",topic)
}
