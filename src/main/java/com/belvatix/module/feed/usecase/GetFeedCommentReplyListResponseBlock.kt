/*
 * Writes four body parameters: feed_id and comment_id from the two ids, then the from and offset
 * integers. The block is passed in when a request is built.
 */
package com.belvatix.module.feed.usecase

import com.drake.net.request.BodyRequest

internal class GetFeedCommentReplyListResponseBlock(
  private val feedId: String,
  private val commentId: String,
  private val from: Int,
  private val offset: Int
) : (BodyRequest) -> Unit {
  override fun invoke(request: BodyRequest) {
    request.param("feed_id", feedId)
    request.param("comment_id", commentId)
    request.param("from", from)
    request.param("offset", offset)
  }
}
