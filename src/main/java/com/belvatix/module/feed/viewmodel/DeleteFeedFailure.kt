/*
 * No-op handler for a failed feed deletion; the failure is ignored.
 */
package com.belvatix.module.feed.viewmodel

import com.quavimex.arch.core.data.UseCaseResult

internal object DeleteFeedFailure : (UseCaseResult.Failure<Any>)->Unit {
    override fun invoke(it: UseCaseResult.Failure<Any>) {
    }
}
