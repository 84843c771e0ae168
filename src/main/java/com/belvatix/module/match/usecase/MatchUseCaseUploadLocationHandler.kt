/*
 * Hands back the response's whole raw JSON, unlike the handler that picks out only the "data"
 * object.
 */
package com.belvatix.module.match.usecase

import com.quavimex.arch.core.data.http.ApiResponse
import org.json.JSONObject

internal object MatchUseCaseUploadLocationHandler : (ApiResponse) -> JSONObject {
    override fun invoke(response: ApiResponse): JSONObject {
        return response.rawJson
    }
}
