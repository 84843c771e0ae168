/*
 * Reads data.ret from the raw JSON as a string, then parses that text a second time into an
 * EmailStatus, because ret holds nested JSON.
 */
package com.belvatix.module.account.usecase

import com.quavimex.arch.core.common.json.parseObject
import com.quavimex.arch.core.data.account.model.EmailStatus
import com.quavimex.arch.core.data.http.ApiResponse

internal object EmailVerifyResult : (ApiResponse) -> EmailStatus {

    override fun invoke(response: ApiResponse): EmailStatus {
        val json = response.rawJson.getJSONObject("data").getString("ret")
        return json.parseObject()
    }
}
