/*
 * Returns the response's raw JSON and records the given email as the account's new email, whatever
 * the JSON contains, even when it is null.
 */
package com.belvatix.module.account.usecase

import com.quavimex.arch.core.data.account.AccountStore
import com.quavimex.arch.core.data.http.ApiResponse
import org.json.JSONObject

internal class UpdateEmailRawJson(private val email: String) : Function1<ApiResponse, JSONObject?> {
    override fun invoke(response: ApiResponse): JSONObject? {
        val json = response.rawJson
        AccountStore.get().newEmail = email
        return json
    }
}
