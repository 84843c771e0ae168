/*
 * Reads the url field from the response's data object.
 */
package com.belvatix.module.feed.usecase

import com.quavimex.arch.core.data.http.ApiResponse

private val shareFeedUrlHandler:(ApiResponse.() ->String) = {
    rawJson.getJSONObject("data").optString("url")
}
