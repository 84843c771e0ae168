/*
 * Puts account_type 1 on the request body, with no access token.
 */
package com.belvatix.module.account.usecase

import com.drake.net.request.BodyRequest

internal object DisConnectAccountParams : (BodyRequest) -> Unit {

    override fun invoke(request: BodyRequest) {
        request.param("account_type", 1)
    }
}
