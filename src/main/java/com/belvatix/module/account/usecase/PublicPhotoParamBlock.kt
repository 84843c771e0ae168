/*
 * Request block that attaches the given photo File under the "file" body parameter.
 */
package com.belvatix.module.account.usecase

import com.drake.net.request.BodyRequest
import java.io.File

internal class PublicPhotoParamBlock(private val photo: File) : (BodyRequest) -> Unit {
    override fun invoke(request: BodyRequest) {
        request.param("file", photo)
    }
}
