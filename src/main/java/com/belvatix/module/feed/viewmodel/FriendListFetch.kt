/*
 * Loads one page of ten feeds starting at from. A blank or whitespace-only profileId fetches the
 * list for type, and any other value fetches that user's feeds.
 */
package com.belvatix.module.feed.viewmodel

import com.quavimex.arch.core.data.UseCasePageResult
import com.belvatix.api.feed.FeedModel

internal suspend fun getFriendList(profileId: String, viewModel: FeedViewModel, type: String, from: Int): UseCasePageResult<FeedModel> {
    return if (profileId.isBlank()) {
        viewModel.feedUserCase.getFeedList(type, from, 10)
    } else {
        viewModel.feedUserCase.getFeedListByUser(profileId, from, 10)
    }
}
