/*
 * Handles a delete response by returning the raw JSON and doing nothing else.
 */
package com.belvatix.module.feed.usecase

import com.quavimex.arch.core.data.http.ApiResponse

/**
 * 删除成功后直接返回原始 JSON，不解析 data 字段。
 */
internal object DeleteFeedHandler : (ApiResponse) -> Any? {
    override fun invoke(response: ApiResponse): Any? = response.rawJson
}
