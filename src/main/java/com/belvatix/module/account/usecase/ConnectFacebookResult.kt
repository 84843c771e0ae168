/*
 * Sets connectedFb to 1 on the store from AccountStore.get(), then returns the response's raw JSON
 * untouched.
 */
package com.belvatix.module.account.usecase

import com.quavimex.arch.core.data.account.AccountStore
import com.quavimex.arch.core.data.http.ApiResponse

internal object ConnectFacebookResult : (ApiResponse) -> Any? {

    override fun invoke(response: ApiResponse): Any? {
        AccountStore.get().connectedFb = 1
        return response.rawJson
    }
}
