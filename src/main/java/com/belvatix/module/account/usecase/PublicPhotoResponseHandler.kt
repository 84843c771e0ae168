/*
 * Reads the response's "data" object, records any photo verification status in AccountStore, then
 * parses its "picture" string into a PhotoModel.
 */
package com.belvatix.module.account.usecase

import com.quavimex.arch.core.common.json.parseObject
import com.quavimex.arch.core.data.account.AccountStore
import com.quavimex.arch.core.data.account.model.PhotoModel
import com.quavimex.arch.core.data.http.ApiResponse

internal object PublicPhotoResponseHandler : (ApiResponse) -> PhotoModel? {
    override fun invoke(response: ApiResponse): PhotoModel? {
        val data = response.rawJson.getJSONObject("data")
        // The has check keeps the stored status untouched when the response omits the key.
        if (data.has("photo_verified_status")) {
            val status = data.optInt("photo_verified_status")
            AccountStore.get().photoVerifiedStatus = status
        }
        val picStr = data.optString("picture")
        return parseObject(picStr, PhotoModel::class.java)
    }
}
