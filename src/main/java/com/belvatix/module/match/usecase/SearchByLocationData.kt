/*
 * Returns the "data" object; org.json throws a JSONException if it is missing or not an object.
 */
package com.belvatix.module.match.usecase

import com.quavimex.arch.core.data.http.ApiResponse
import org.json.JSONObject

internal val SearchByLocationData: (ApiResponse) -> JSONObject = { it.rawJson.getJSONObject("data") }
