/*
 * Returns the response's rawJson typed only as Any?, so callers must cast it.
 */
package com.belvatix.module.message.usecase

import com.quavimex.arch.core.data.http.ApiResponse

internal object ReportAbuseRawJson : (ApiResponse) -> Any? {
    override fun invoke(response: ApiResponse): Any? {
        return response.rawJson
    }
}
