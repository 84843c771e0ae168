/*
 * Each invocation returns a new, empty SingleLiveEvent for failed feed-list page results, so no
 * caller shares an event instance.
 */
package com.belvatix.module.feed.viewmodel

import com.quavimex.arch.core.data.UseCasePageResult
import com.quavimex.arch.core.livedata.SingleLiveEvent
import com.belvatix.api.feed.FeedModel

internal object FeedViewModelRequestFeedListFailureFactory : () -> SingleLiveEvent<UseCasePageResult.Failure<FeedModel>> {
    override fun invoke() = SingleLiveEvent<UseCasePageResult.Failure<FeedModel>>()
}
