/*
 * Maps any ApiResponse to the constant 1 and never reads its content.
 */
package com.belvatix.module.account.usecase

import com.quavimex.arch.core.data.http.ApiResponse

object ImproveInfoResponseHandler : (ApiResponse) -> Int {
    override fun invoke(response: ApiResponse): Int {
        return 1
    }
}
