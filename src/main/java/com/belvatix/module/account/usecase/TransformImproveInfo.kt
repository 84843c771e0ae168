/*
 * Hands the response's "data" JSON object to the use case's mapper and always returns 2.
 */
package com.belvatix.module.account.usecase

import com.quavimex.arch.core.data.http.ApiResponse

private fun UpdateUseCase.transformImproveInfo(response: ApiResponse): Int {
    val data = response.rawJson.getJSONObject("data")
    mapper.transform(data)
    return 2
}
