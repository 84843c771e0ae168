/*
 * Maps an ApiResponse to its rawJson object without extracting any field.
 */
package com.belvatix.module.match.usecase

import com.quavimex.arch.core.data.http.ApiResponse
import org.json.JSONObject

internal val RemoveLikeRawJson: (ApiResponse) -> JSONObject = { it.rawJson }
