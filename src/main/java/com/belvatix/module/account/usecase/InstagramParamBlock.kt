/*
 * Request block that adds the given JSON string as the "instagram" parameter.
 */
package com.belvatix.module.account.usecase

import com.drake.net.request.BodyRequest

internal class InstagramParamBlock(private val json: String) : (BodyRequest) -> Unit {
    override fun invoke(request: BodyRequest) {
        request.param("instagram", json)
    }
}
