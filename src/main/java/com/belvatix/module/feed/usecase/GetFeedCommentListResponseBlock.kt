/*
 * Writes the feed id and the from and offset integers into a request body as the feed_id, from and
 * offset parameters.
 */
package com.belvatix.module.feed.usecase

import com.drake.net.request.BodyRequest

internal class GetFeedCommentListResponseBlock(
  private val feedId: String,
  private val from: Int,
  private val offset: Int
) : (BodyRequest) -> Unit {
  override fun invoke(request: BodyRequest) {
    request.param("feed_id", feedId)
    request.param("from", from)
    request.param("offset", offset)
  }
}
