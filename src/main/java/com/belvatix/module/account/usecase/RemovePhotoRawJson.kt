/*
 * Extracts the raw JSON from an API response and passes a null value through unchanged.
 */
package com.belvatix.module.account.usecase

import com.quavimex.arch.core.data.http.ApiResponse
import org.json.JSONObject

internal object RemovePhotoRawJson : Function1<ApiResponse, JSONObject?> {
    override fun invoke(response: ApiResponse): JSONObject? = response.rawJson
}
