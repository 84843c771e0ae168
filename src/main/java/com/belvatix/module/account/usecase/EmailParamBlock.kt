/*
 * Request block that adds the given email as the "email" body parameter.
 */
package com.belvatix.module.account.usecase

import com.drake.net.request.BodyRequest

internal class EmailParamBlock(private val email: String) : (BodyRequest) -> Unit {
    override fun invoke(request: BodyRequest) {
        request.param("email", email)
    }
}
