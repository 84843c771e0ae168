/*
 * Resets connectedFb to 0 on the store from AccountStore.get(), then returns the response's raw
 * JSON unchanged.
 */
package com.belvatix.module.account.usecase

import com.quavimex.arch.core.data.account.AccountStore
import com.quavimex.arch.core.data.http.ApiResponse

internal object DisConnectAccountResult : (ApiResponse) -> Any? {

    override fun invoke(response: ApiResponse): Any? {
        AccountStore.get().connectedFb = 0
        return response.rawJson
    }
}
