/*
 * Adds the followed topic to a request body as the "topic" parameter, for use as a request block.
 */
package com.belvatix.module.feed.usecase

import com.drake.net.request.BodyRequest

internal class FollowTopicResponseBlock(
  private val topic: String
) : (BodyRequest) -> Unit {
  override fun invoke(request: BodyRequest) {
    request.param("topic", topic)
  }
}
