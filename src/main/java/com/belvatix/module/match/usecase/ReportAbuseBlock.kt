/*
 * Adds each map entry to a request as a body parameter, turning the value into a string with
 * toString(). An empty map adds nothing.
 */
package com.belvatix.module.match.usecase

import com.drake.net.request.BodyRequest

internal class ReportAbuseBlock(
    private val params: Map<String, Any>,
) : (BodyRequest) -> Unit {

  override operator fun invoke(request: BodyRequest) {
    params.forEach {
      request.param(it.key, it.value.toString())
    }
  }
}
