/*
 * Adds the from, offset and prof_id values fixed at construction as parameters on a BodyRequest.
 */
package com.belvatix.module.match.usecase

import com.drake.net.request.BodyRequest

internal class FollowersBodyConfig(
	private val from: Int,
	private val offset: Int,
	private val profId: String
) : Function1<BodyRequest, Unit> {
	override fun invoke(post: BodyRequest) {
		post.param("from", from)
		post.param("offset", offset)
		post.param("prof_id", profId)
	}
}
