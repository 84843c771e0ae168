/*
 * Parses the "ret" string inside the response's "data" object as an array of notification models;
 * a missing "data" object throws, while "ret" is read with optString.
 */
package com.belvatix.module.message.usecase

import com.quavimex.arch.core.common.json.parseArray
import com.quavimex.arch.core.data.http.ApiResponse
import com.belvatix.api.feed.FeedNotificationModel

object ActivityListResponseHandler : Function1<ApiResponse, List<FeedNotificationModel>> {
    override fun invoke(handleResponse: ApiResponse): List<FeedNotificationModel> {
        return handleResponse.rawJson.getJSONObject("data").optString("ret")
            .parseArray(FeedNotificationModel::class.java)
    }
}
