/*
 * Handles a block response by first signalling an account change, then returning the unparsed
 * response JSON.
 */
package com.belvatix.module.feed.usecase

import com.quavimex.arch.core.data.http.ApiResponse
import com.belvatix.api.RefreshAccountPoster

/** 屏蔽用户后触发账号刷新，并把原始 JSON 转发给调用侧。 */
internal object BlockUserHandler : (ApiResponse) -> Any? {
    override fun invoke(response: ApiResponse): Any {
        RefreshAccountPoster.accountHasChange()
        return response.rawJson
    }
}
