/*
 * Request block that puts the given token as access_token, plus account_type 1, on the request
 * body.
 */
package com.belvatix.module.account.usecase

import com.drake.net.request.BodyRequest

internal class ConnectFacebookParams(val token: String) : (BodyRequest) -> Unit {

    override fun invoke(request: BodyRequest) {
        request.param("access_token", token)
        request.param("account_type", 1)
    }
}
