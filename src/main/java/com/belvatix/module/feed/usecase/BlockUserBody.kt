/*
 * Fills a block-user POST body with one field, prof_id, taken from the constructor.
 */
package com.belvatix.module.feed.usecase

import com.drake.net.request.BodyRequest

/** 屏蔽目标用户的 POST body 装配器。 */
internal class BlockUserBody(
    private val profId: String
) : (BodyRequest) -> Unit {
    override fun invoke(post: BodyRequest) {
        post.param("prof_id", profId)
    }
}
