/*
 * Works as a no-argument factory: each invocation builds a new, empty SingleLiveEvent that carries
 * successful pages of FeedSuggestUser entries.
 */
package com.belvatix.module.feed.viewmodel

import com.quavimex.arch.core.data.UseCasePageResult
import com.quavimex.arch.core.livedata.SingleLiveEvent
import com.belvatix.api.feed.FeedSuggestUser

internal object FeedViewModelRequestFeedSuggestListSuccessFactory : () -> SingleLiveEvent<UseCasePageResult.Success<FeedSuggestUser>> {

    override fun invoke() = SingleLiveEvent<UseCasePageResult.Success<FeedSuggestUser>>()
}
