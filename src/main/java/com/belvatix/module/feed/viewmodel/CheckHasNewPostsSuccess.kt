/*
 * Handles a successful new-posts page check by comparing the first item of the fresh page with the
 * first item of the list already shown. It writes the result into the view model's hasNewPosts
 * flag.
 */
package com.belvatix.module.feed.viewmodel

import com.quavimex.arch.core.data.UseCasePageResult
import com.belvatix.api.feed.FeedModel

internal class CheckHasNewPostsSuccess(
    private val oldData: List<Any>,
    private val viewModel: FeedViewModel,
) : (UseCasePageResult.Success<FeedModel>) -> Unit {
    override fun invoke(it: UseCasePageResult.Success<FeedModel>) {
        val newFirst = it.data.getOrNull(0)
        val oldFirst = oldData.getOrNull(0)

        // If either the old list or the new page is empty, nothing can be compared, so the flag is
        // false.
        if (oldFirst == null || newFirst == null) {
            viewModel.hasNewPosts.value = false
            return
        }
        // The heads match, but the old list may start with a local post. Compare against its first
        // non-local FeedModel: when oldFirst is itself remote, that is oldFirst again and the flag
        // is false.
        if (oldFirst == newFirst) {
            val oldRemoteFirst = oldData.firstOrNull { data ->
                data is FeedModel && !data.isLocal
            }
            val hasNewPosts = oldRemoteFirst != newFirst
            viewModel.hasNewPosts.value = hasNewPosts
            return
        } else {
            viewModel.hasNewPosts.value = true
        }
    }
}
