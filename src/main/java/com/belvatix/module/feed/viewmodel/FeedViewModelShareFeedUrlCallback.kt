/*
 * Handles a successful share-URL lookup by caching the returned string on the FeedModel and then
 * publishing it through the view model's shareFeedAction.
 */
package com.belvatix.module.feed.viewmodel

import com.quavimex.arch.core.data.UseCaseResult
import com.belvatix.api.feed.FeedModel

internal class FeedViewModelShareFeedUrlCallback(private val model: FeedModel, private val feedViewModel: FeedViewModel) : (UseCaseResult.Success<String>) -> Unit {
    override fun invoke(it: UseCaseResult.Success<String>) {
        model.shareUrl = it.data
        feedViewModel.shareFeedAction.value = model.shareUrl
    }
}
