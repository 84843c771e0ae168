/*
 * Adds the photo id and a type of zero as request parameters, so it can serve as the POST helpers'
 * block.
 */
package com.belvatix.module.account.usecase

import com.drake.net.request.BodyRequest

internal class RemovePhotoBody(private val photoId: String) : Function1<BodyRequest, Unit> {

    override fun invoke(body: BodyRequest) {
        body.param("photo_id", photoId)
        body.param("type", 0 as Number)
    }
}
