/*
 * Result handler for a failed new-posts page check; it ignores the failure and leaves hasNewPosts
 * unchanged.
 */
package com.belvatix.module.feed.viewmodel

import com.quavimex.arch.core.data.UseCasePageResult
import com.belvatix.api.feed.FeedModel

internal object CheckHasNewPostsFailure : (UseCasePageResult.Failure<FeedModel>) -> Unit {
    override fun invoke(it: UseCasePageResult.Failure<FeedModel>) {
        // do nothing
    }
}
