/*
 * Each call yields a new, empty SingleLiveEvent for a successful topic feed result holding a
 * TopicPostFeedList, rather than a paged result.
 */
package com.belvatix.module.feed.viewmodel

import com.quavimex.arch.core.data.UseCaseResult
import com.quavimex.arch.core.livedata.SingleLiveEvent
import com.belvatix.api.feed.TopicPostFeedList

internal object FeedViewModelRequestTopicFeedListSuccessFactory : () -> SingleLiveEvent<UseCaseResult.Success<TopicPostFeedList>> {
    override fun invoke() = SingleLiveEvent<UseCaseResult.Success<TopicPostFeedList>>()
}
