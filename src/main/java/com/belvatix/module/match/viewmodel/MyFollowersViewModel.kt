/*
 * Backs a screen with two paged lists of users, followers and follow-back users, and lets the
 * viewer follow or remove a user from them. A refresh loads the first page of both lists one after
 * the other and publishes them through one-shot success or failure events, while the load-more
 * methods feed later pages into those same events. Follow and remove-follow change the user model
 * and broadcast a UserActionEvent before sending the request, so other screens update at once; a
 * follow reply that reports a match also raises match events.
 */
package com.belvatix.module.match.viewmodel

import androidx.lifecycle.scopeNetLife
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.jeremyliao.liveeventbus.LiveEventBus
import com.quavimex.arch.core.base.BaseViewModel
import com.quavimex.arch.core.data.UseCasePageResult
import com.quavimex.arch.core.data.UseCaseResult
import com.quavimex.arch.core.data.account.AccountStore
import com.quavimex.arch.core.data.account.model.UserProfileModel
import com.quavimex.arch.core.data.http.ErrorCode
import com.quavimex.arch.core.livedata.BooleanLiveData
import com.quavimex.arch.core.livedata.SingleLiveEvent
import com.belvatix.api.RefreshAccountPoster
import com.belvatix.api.event.FromType
import com.belvatix.api.event.NewMatchedEvent
import com.belvatix.api.event.UserActionEvent
import com.belvatix.api.event.UserActionType
import com.belvatix.module.match.usecase.MatchUseCase
import org.json.JSONObject

class MyFollowersViewModel(private val matchUseCase: MatchUseCase): BaseViewModel() {
    companion object {
        /**
         * Page sizes: each request passes one of these as the count next to its start index, so a
         * refresh asks for 20 followers and 8 follow-back users from index 0.
         */
        const val FOLLOWERS_LIST_OFFSET = 20
        const val NEW_FOLLOWER_OFFSET = 8
    }
    /**
     * Both start true, so the empty state holds until a refresh succeeds; only onRefresh updates
     * them, never the load-more calls.
     */
    val newFollowersEmpty = BooleanLiveData(true)
    val followersEmpty = BooleanLiveData(true)
    val isRefreshing = BooleanLiveData()
    /**
     * Lets the layout bind swipe-to-refresh straight to onRefresh; isRefreshing is set back to
     * false once the refresh finishes or fails.
     */
    val refreshListener = SwipeRefreshLayout.OnRefreshListener { onRefresh() }
    val userMatched = SingleLiveEvent<UserProfileModel>()
    val requestFollowersListSuccess = SingleLiveEvent<UseCasePageResult.Success<UserProfileModel>>()
    val requestFollowersListFailure = SingleLiveEvent<UseCasePageResult.Failure<UserProfileModel>>()
    val requestNewFollowersListSuccess = SingleLiveEvent<UseCasePageResult.Success<UserProfileModel>>()
    val requestNewFollowersListFailure = SingleLiveEvent<UseCasePageResult.Failure<UserProfileModel>>()

    fun onRefresh() {
        scopeNetLife {
            // The follow-back request starts only after this one returns, because the calls run
            // one after the other in the coroutine.
            val requestFollowersListResult = matchUseCase.getFollowersList(0, FOLLOWERS_LIST_OFFSET, AccountStore.get().userId)
            val requestNewFollowersListResult = matchUseCase.getFollowBackList(0, NEW_FOLLOWER_OFFSET)

            isRefreshing.value = false
            // If either list fails, both get a NetworkError failure whatever the real error was,
            // so the two lists never show mixed results.
            if (requestFollowersListResult !is UseCasePageResult.Success || requestNewFollowersListResult !is UseCasePageResult.Success) {
                requestFollowersListFailure.value = UseCasePageResult.Failure(0, FOLLOWERS_LIST_OFFSET, ErrorCode.NetworkError)
                requestNewFollowersListFailure.value = UseCasePageResult.Failure(0, NEW_FOLLOWER_OFFSET, ErrorCode.NetworkError)
            } else {
                requestFollowersListSuccess.value = requestFollowersListResult
                requestNewFollowersListSuccess.value = requestNewFollowersListResult
                // The empty flags are set after the success events, from the same first-page data.
                newFollowersEmpty.value = requestNewFollowersListResult.data.isEmpty()
                followersEmpty.value = requestFollowersListResult.data.isEmpty()
            }
            /**
             * followers are fetched first, then follow-back users;
             * once both requests have finished, notify the account change
             */
            RefreshAccountPoster.accountHasChange()
        }.catch {
            // A thrown exception is reported the same way as a failed result, so the spinner still
            // stops and both lists get a failure.
            it.printStackTrace()
            isRefreshing.value = false
            requestFollowersListFailure.value = UseCasePageResult.Failure(0, FOLLOWERS_LIST_OFFSET, ErrorCode.NetworkError)
            requestNewFollowersListFailure.value = UseCasePageResult.Failure(0, NEW_FOLLOWER_OFFSET, ErrorCode.NetworkError)
        }

    }

    fun followersLoadMore(from: Int) {
        launchPageVM(
            from,
            FOLLOWERS_LIST_OFFSET,
            {
                matchUseCase.getFollowersList(
                    from,
                    FOLLOWERS_LIST_OFFSET, AccountStore.get().userId
                )
            },
            { requestFollowersListSuccess.value = it },
            { requestFollowersListFailure.value = it },
            false
        )
    }

    fun newFollowersLoadMore(from: Int) {
        launchPageVM(
            from,
            NEW_FOLLOWER_OFFSET,
            { matchUseCase.getFollowBackList(from, NEW_FOLLOWER_OFFSET) },
            { requestNewFollowersListSuccess.value = it },
            { requestNewFollowersListFailure.value = it },
            false
        )
    }

    fun follow(user: UserProfileModel) {
        // Marked before the request goes out so that the broadcast event already carries the
        // followed state.
        user.iLiked = 1
        LiveEventBus.get(UserActionEvent::class.java).post(
            UserActionEvent(
                user.userId,
                user,
                UserActionType.Follow,
                FromType.Followers
            )
        )
        launchVM(
            { matchUseCase.follow(user.userId) },
            {
                // optInt gives 0 when "matched" is absent, so only an explicit 1 counts as a
                // match; it then notifies this screen and, through the bus, the rest of the app.
                if (it.data.optInt("matched") == 1) {
                    userMatched.value = user
                    LiveEventBus.get(NewMatchedEvent::class.java).post(
                        NewMatchedEvent(user)
                    )
                }
            },
            {
                // Errors go to the user as a toast text looked up from the error code.
                showToast(ErrorCode.getErrorMessage(it.errorCode))
            },
            false
        )
    }

    fun removeFollow(user: UserProfileModel) {
        // Clears likedMe rather than iLiked, because the user is being dropped as a follower; the
        // success callback is empty since the local state has already changed.
        user.likedMe = 0
        LiveEventBus.get(UserActionEvent::class.java).post(
            UserActionEvent(
                user.userId,
                user,
                UserActionType.RemoveFollow,
                FromType.Followers
            )
        )
        launchVM(
            { matchUseCase.removeFollow(user.userId) },
            {},
            {
                showToast(ErrorCode.getErrorMessage(it.errorCode))
            },
            false
        )
    }
}
