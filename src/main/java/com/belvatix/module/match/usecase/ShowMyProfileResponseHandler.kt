/*
 * Turns an API response into its rawJson object and does nothing else with the response.
 */
package com.belvatix.module.match.usecase

internal object ShowMyProfileResponseHandler : (com.quavimex.arch.core.data.http.ApiResponse) -> org.json.JSONObject {
    override fun invoke(handleResponse: com.quavimex.arch.core.data.http.ApiResponse): org.json.JSONObject {
        return handleResponse.rawJson
    }
}
