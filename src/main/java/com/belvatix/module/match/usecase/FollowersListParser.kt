/*
 * Turns a followers API response into a list of UserProfileModel by parsing the array string found
 * at `data.list`.
 */
package com.belvatix.module.match.usecase

import com.quavimex.arch.core.common.json.parseArray

/** 解析 followers 返回体中的 `data.list` 数组。 */
internal object FollowersListParser : (com.quavimex.arch.core.data.http.ApiResponse) -> List<com.quavimex.arch.core.data.account.model.UserProfileModel> {
    override fun invoke(apiResponse: com.quavimex.arch.core.data.http.ApiResponse): List<com.quavimex.arch.core.data.account.model.UserProfileModel> {
        // The `data` object is read with the strict accessor and the list with the optional one.
        val arrayJson = apiResponse.rawJson.getJSONObject("data").optString("list")
        return parseArray(arrayJson, com.quavimex.arch.core.data.account.model.UserProfileModel::class.java)
    }
}
