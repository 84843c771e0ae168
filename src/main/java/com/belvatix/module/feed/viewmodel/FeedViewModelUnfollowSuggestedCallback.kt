/*
 * On a successful unfollow of a suggested user, posts a UserActionEvent on LiveEventBus for
 * subscribers of that event type.
 */
package com.belvatix.module.feed.viewmodel

import com.jeremyliao.liveeventbus.LiveEventBus
import com.quavimex.arch.core.data.UseCaseResult
import com.belvatix.api.event.FromType
import com.belvatix.api.event.UserActionEvent
import com.belvatix.api.event.UserActionType
import com.belvatix.api.feed.FeedSuggestUser

internal class FeedViewModelUnfollowSuggestedCallback(private val model: FeedSuggestUser) : (UseCaseResult.Success<Any>) -> Unit {
    override fun invoke(it: UseCaseResult.Success<Any>) {
        // The result data is unused; only the userId, the UnFollow type and the Feed origin are
        // sent.
        LiveEventBus.get(UserActionEvent::class.java)
            .post(UserActionEvent(model.userId, null, UserActionType.UnFollow, FromType.Feed))
    }
}
