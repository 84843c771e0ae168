/*
 * Runs after following a suggested user succeeds. It increments the stored account's following
 * count and emits a match profile built from the suggestion when the response flags a match. It
 * then posts a Follow event tagged as coming from the feed.
 */
package com.belvatix.module.feed.viewmodel

import com.jeremyliao.liveeventbus.LiveEventBus
import com.quavimex.arch.core.data.UseCaseResult
import com.quavimex.arch.core.data.account.AccountStore
import com.quavimex.arch.core.data.account.model.UserProfileModel
import com.belvatix.api.event.FromType
import com.belvatix.api.event.UserActionEvent
import com.belvatix.api.event.UserActionType
import com.belvatix.api.feed.FeedSuggestUser
import org.json.JSONObject

// 主动关注成功
internal class FollowSuggestedSuccess(
    private val user: FeedSuggestUser,
    private val viewModel: FeedViewModel
) : (UseCaseResult.Success<JSONObject>) -> Unit {

    override fun invoke(it: UseCaseResult.Success<JSONObject>) {
        val info = AccountStore.get()
        info.followingCount = info.followingCount + 1
        if (it.data.optInt("matched") == 1) {
            // Unlike the feed-based handler, this assigns the suggestion's own photo and gender,
            // and it sets no followed flag and emits no follow action.
            viewModel.userMatched.value = UserProfileModel().apply {
                userId = user.userId
                this.photo = user.photo
                gender = user.gender
                username = user.username
                age = user.age
            }
        }
        LiveEventBus.get(UserActionEvent::class.java).post(
            UserActionEvent(user.userId, null, UserActionType.Follow, FromType.Feed)
        )
    }
}
