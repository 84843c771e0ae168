/*
 * Puts the stored profId value on a request being built, as its prof_id body parameter.
 */
package com.belvatix.module.match.usecase

import com.drake.net.request.BodyRequest

internal class RemoveFollowBlock(
    private val profId: String,
) : (BodyRequest) -> Unit {

  override operator fun invoke(request: BodyRequest) {
    request.param("prof_id", profId)
  }
}
