/*
 * Runs after a follow from a feed succeeds and updates local state in order. It marks the feed
 * followed and emits it, then increments the stored account's following count. Next it emits a
 * match profile when the response flags one. Last, it posts a Follow event on the app-wide event
 * bus.
 */
package com.belvatix.module.feed.viewmodel

import com.jeremyliao.liveeventbus.LiveEventBus
import com.quavimex.arch.core.data.UseCaseResult
import com.quavimex.arch.core.data.account.AccountStore
import com.quavimex.arch.core.data.account.model.PhotoModel
import com.quavimex.arch.core.data.account.model.UserProfileModel
import com.belvatix.api.event.FromType
import com.belvatix.api.event.UserActionEvent
import com.belvatix.api.event.UserActionType
import com.belvatix.api.feed.FeedModel
import org.json.JSONObject

// 主动关注成功
internal class FollowSuccess(
    private val feed: FeedModel,
    private val viewModel: FeedViewModel
) : (UseCaseResult.Success<JSONObject>) -> Unit {

    override fun invoke(it: UseCaseResult.Success<JSONObject>) {
        feed.isFollowed = 1
        viewModel.followAction.value = feed
        // The object returned by AccountStore.get is mutated in place, and nothing here writes it
        // back.
        val info = AccountStore.get()
        info.followingCount = info.followingCount + 1
        // optInt yields 0 when the key is missing, so only an explicit matched value of 1 emits a
        // profile.
        if (it.data.optInt("matched") == 1) {
            viewModel.userMatched.value = UserProfileModel().apply {
                userId = feed.userId
                photo = PhotoModel(
                    feed.avatarIcon,
                    photo = feed.avatarPhoto
                )
                username = feed.username
                age = feed.age
            }
        }
        LiveEventBus.get(UserActionEvent::class.java).post(
            UserActionEvent(feed.userId, null, UserActionType.Follow, FromType.Feed)
        )
    }
}
