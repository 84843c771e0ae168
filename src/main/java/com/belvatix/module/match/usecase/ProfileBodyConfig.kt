/*
 * Puts the given prof_id on a BodyRequest as its only parameter.
 */
package com.belvatix.module.match.usecase

import com.drake.net.request.BodyRequest

internal class ProfileBodyConfig(private val profId: String) : Function1<BodyRequest, Unit> {
	override fun invoke(post: BodyRequest) {
		post.param("prof_id", profId)
	}
}
