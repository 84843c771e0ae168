/*
 * Adds the original and target photo ids as the two request parameters; its type matches the POST
 * helpers' block.
 */
package com.belvatix.module.account.usecase

import com.drake.net.request.BodyRequest

internal class SwitchPhotoBody(
    private val photoId: String,
    private val targetPhotoId: String,
) : Function1<BodyRequest, Unit> {

    override fun invoke(body: BodyRequest) {
        body.param("ori_photo_id", photoId)
        body.param("target_photo_id", targetPhotoId)
    }
}
