package com.belvatix.module.match.usecase

import com.drake.net.request.BodyRequest

/**
 * Writes from, offset and prof_id into the request body unchanged.
 */
internal class FollowingBodyConfig(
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
