/*
 * Serves as the unfollow failure callback; because it is a single stateless object, every caller
 * shares it.
 */
package com.belvatix.module.feed.viewmodel

import com.quavimex.arch.core.data.UseCaseResult

internal object FeedViewModelUnfollowSuggestedFailureCallback : (UseCaseResult.Failure<Any>) -> Unit {
    override fun invoke(it: UseCaseResult.Failure<Any>) {
        // Failure is ignored.
    }
}
