/*
 * Receives a failed suggested-user page request and takes no action, so no state or event changes.
 */
package com.belvatix.module.feed.viewmodel

import com.quavimex.arch.core.data.UseCasePageResult
import com.belvatix.api.feed.FeedSuggestUser

// 获取列表失败
internal object FeedSuggestListFailure : (UseCasePageResult.Failure<FeedSuggestUser>) -> Unit {

    override fun invoke(it: UseCasePageResult.Failure<FeedSuggestUser>) {

    }
}
