/*
 * Each invocation returns a new, empty SingleLiveEvent that carries a pair of Int values.
 */
package com.belvatix.module.feed.viewmodel

import com.quavimex.arch.core.livedata.SingleLiveEvent

import kotlin.Pair

internal object FeedViewModelRequestTopicFeedListFailureFactory : () -> SingleLiveEvent<Pair<Int, Int>> {
    override fun invoke() = SingleLiveEvent<Pair<Int, Int>>()
}
