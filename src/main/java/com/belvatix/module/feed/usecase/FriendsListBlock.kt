/*
 * Builds a request block that adds from, offset and prof_id as parameters.
 */
package com.belvatix.module.feed.usecase

import com.drake.net.request.BodyRequest

private fun friendsListBlock(from: Int, offset: Int, profId: String):(BodyRequest.() -> Unit) = {
    param("from",from)
    param("offset", offset)
    param("prof_id",profId)
}
