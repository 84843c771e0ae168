/*
 * ViewModel for a swipe-card user search. It uploads the device location, builds search filters
 * from the stored profile, and publishes results, swipe outcomes, matches and per-user feed pages
 * as one-shot events for the UI. Every request runs through launchVM or launchPageVM with a
 * success lambda and a failure lambda, and only those lambdas write to the observed events. The
 * AccountStore profile is read and changed in place: hideFromAll, coordinates, the age range and
 * followingCount. searchUsers reports Hide while the profile is hidden, and
 * unHiddenProfileAndSearch clears that flag before running the caller's block.
 */
package com.belvatix.module.match.viewmodel

import android.location.Location
import androidx.core.location.LocationCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.scopeNetLife
import com.jeremyliao.liveeventbus.LiveEventBus
import com.quavimex.arch.core.base.BaseViewModel
import com.quavimex.arch.core.common.ext.getAge
import com.quavimex.arch.core.common.json.parseArray
import com.quavimex.arch.core.common.location.geocoder.Geocoder
import com.quavimex.arch.core.data.UseCasePageResult
import com.quavimex.arch.core.data.account.AccountStore
import com.quavimex.arch.core.data.account.model.UserProfileModel
import com.quavimex.arch.core.data.cache.AppCache
import com.quavimex.arch.core.data.cache.LoginCache
import com.quavimex.arch.core.data.http.ErrorCode
import com.quavimex.arch.core.livedata.SingleLiveEvent
import com.belvatix.api.event.FromType
import com.belvatix.api.event.UserActionEvent
import com.belvatix.api.event.UserActionType
import com.belvatix.api.feed.FeedModel
import com.belvatix.module.match.R
import com.belvatix.module.match.ui.view.SwipeDirection
import com.belvatix.module.match.usecase.MatchUseCase
import kotlinx.coroutines.Dispatchers

class CardStackViewModel(
    private val matchUseCase: MatchUseCase
) : BaseViewModel() {
    /**
     * Built from the BaseViewModel context and only used inside uploadLocation, on the IO
     * dispatcher.
     */
    private val geocoder: Geocoder = Geocoder(context)
    val searchStatus = SingleLiveEvent<CardViewStatus>()
    val showRateUs = SingleLiveEvent<Boolean>()
    val searchUserList = SingleLiveEvent<List<UserProfileModel>>()
    val gotoNext = SingleLiveEvent<Pair<UserProfileModel, SwipeDirection>>()
    val userMatched = SingleLiveEvent<UserProfileModel>()
    /**
     * A plain MutableLiveData, so removeLike can read the last left-swiped user through value.
     * follow and removeFollow set it to null, which means an undo can only target the most recent
     * unFollow.
     */
    val lastDisLikeUser = MutableLiveData<UserProfileModel>()
    val blockedUser = SingleLiveEvent<UserProfileModel>()
    val requestFeedListSuccess =
        SingleLiveEvent<Pair<UserProfileModel, UseCasePageResult.Success<FeedModel>>>()
    val requestFeedListFailure = SingleLiveEvent<UserProfileModel>()

    sealed class CardViewStatus {
        object Loading : CardViewStatus()
        object Hide : CardViewStatus()
        object Empty : CardViewStatus()
        object Error : CardViewStatus()
    }

    companion object {
        /**
         * Used both as the "offset" value of the card search and as the page size for feed paging.
         */
        private const val FEED_LIST_OFFSET = 20
    }

    /**
     * On success the local profile's hideFromAll is set to 0, so a searchUsers call made from
     * block gets past the Hide check. On failure block is not run and the status becomes Error.
     */
    fun unHiddenProfileAndSearch(block: () -> Unit) {
        launchVM(
            { matchUseCase.showMyProfile() },
            {
                val myProfile = AccountStore.get()
                myProfile.hideFromAll = 0
                block()
            },
            { searchStatus.value = CardViewStatus.Error },
            false
        )
    }

    fun searchUsers(location: Location) {
        // The location is uploaded before the hidden check, so hidden users still report their
        // position.
        uploadLocation(location)
        if (AccountStore.get().hideFromAll == 1) {
            searchStatus.value = CardViewStatus.Hide
            return
        }
        launchVM(
            { matchUseCase.searchByLocation(generateCommonSearchParams(location)) },
            {
                // Both counters fall back to -1 when the response lacks the key.
                LoginCache.canSlideCount = it.data.optInt("can_slide_count", -1)
                LoginCache.canSlideNextTime = it.data.optInt("can_slide_next_time", -1)
                val userList = it.data.optString("user_lists").parseArray(UserProfileModel::class.java)
                if (userList == null || userList.isEmpty()) {
                    searchStatus.value = CardViewStatus.Empty
                } else {
                    searchUserList.value = userList
                }
                // showRateUs is posted only when the server flag is 1, and it is true only if
                // cards came back. For example, flag 1 with an empty list posts false.
                if (it.data.optInt("show_rate_us") == 1) {
                    showRateUs.value = !(userList == null || userList.isEmpty())
                }
            },
            { searchStatus.value = CardViewStatus.Error },
            false
        )
    }

    /**
     * Set to true only in the success callback, so a failed coordinate upload is tried again on
     * the next search.
     */
    private var updateMyLocation = false
    private var updateMyAddress = false

    private fun uploadLocation(location: Location) {
        // The mock flag is cached on every call, before any network work.
        AppCache.isMocked = LocationCompat.isMock(location)
        with(AccountStore.get()) {
            this.latitude = location.latitude.toString()
            this.longitude = location.longitude.toString()
        }
        val params = mutableMapOf<String, Any>(
            "latitude" to location.latitude,
            "longitude" to location.longitude
        )
        if (!updateMyLocation) {
            launchVM({ matchUseCase.uploadLocation(params) }, { updateMyLocation = true }, {}, false)
        }
        // Reverse geocoding runs on IO, and runCatching drops any failure without notice. When a
        // country is found, the same params map gets country, state and city and is uploaded
        // again. This second upload is not gated by updateMyLocation, so it repeats on every
        // search.
        scopeNetLife(Dispatchers.IO) {
            val getAddressResult = runCatching { geocoder.getFromLocation(location.latitude, location.longitude) }
            getAddressResult.onSuccess {
                if (!it.isCountryMissing()) {
                    AppCache.country = it.countryCode
                    AppCache.state = it.state
                    AppCache.city = it.city
                    params["country"] = it.countryCode
                    params["state"] = it.state
                    params["city"] = it.city
                    scopeNetLife { matchUseCase.uploadLocation(params) }
                }
            }
        }
    }

    /**
     * When either bound is 0, a range of about ±12 years around the user's age is derived, clamped
     * to 18..80, and written back to the profile so later calls reuse it. Examples: age 25 gives
     * 37 and 13, and 13 is raised to 18. No birthday uses 30, giving 42 and 18. Age 70 gives 82
     * and 58, and 82 is lowered to 80.
     */
    private fun generateCommonSearchParams(location: Location): MutableMap<String, Any?> {
        val myProfile = AccountStore.get()
        var matchMinAge = myProfile.matchMinAge
        var matchMaxAge = myProfile.matchMaxAge
        if (matchMinAge == 0 || matchMaxAge == 0) {
            matchMaxAge = if (myProfile.birthday.isBlank() || myProfile.birthday == "null") {
                30
            } else {
                myProfile.birthday.getAge("yyyy-MM-dd")
            }
            myProfile.matchMaxAge = matchMaxAge + 12
            myProfile.matchMinAge = matchMaxAge - 12
            if (18 > myProfile.matchMinAge || 80 < myProfile.matchMinAge) {
                myProfile.matchMinAge = 18
            }
            if (18 > myProfile.matchMaxAge || 80 < myProfile.matchMaxAge) {
                myProfile.matchMaxAge = 80
            }
            matchMinAge = myProfile.matchMinAge
            matchMaxAge = myProfile.matchMaxAge
        }
        var distance = myProfile.maxDistance
        // A stored distance of 0 is sent as 500.
        distance = if (distance == 0) 500 else distance
        return mutableMapOf<String, Any?>(
            "offset" to FEED_LIST_OFFSET,
            "latitude" to location.latitude,
            "longitude" to location.longitude,
            "r_latitude" to location.latitude,
            "r_longitude" to location.longitude,
            "match_min_age" to matchMinAge,
            "match_max_age" to matchMaxAge,
            "match_gender" to myProfile.matchGender,
            "search_distance" to distance,
            "global_search" to myProfile.matchGlobalSearch
        )
    }

    fun follow(userProfile: UserProfileModel) {
        // The card advances before the request, so it moves even if the request fails, because the
        // failure lambda is empty.
        gotoNext.value = Pair(userProfile, SwipeDirection.Right)
        lastDisLikeUser.value = null
        launchVM({ matchUseCase.follow(userProfile.userId) }, {
            val event = UserActionEvent(
                userProfile.userId,
                userProfile,
                UserActionType.Follow,
                FromType.CardSearch
            )
            LiveEventBus.get(UserActionEvent::class.java).post(event)
            val profile = AccountStore.get()
            // The following count is bumped locally instead of being refetched.
            profile.followingCount += 1
            // A "matched" value of 1 in the response raises the match event for this user.
            if (it.data.optInt("matched") == 1) {
                userMatched.value = userProfile
            }
        }, {}, false)
    }

    fun unFollow(userProfile: UserProfileModel) {
        // Remembers the left-swiped user so removeLike can undo the dislike.
        lastDisLikeUser.value = userProfile
        gotoNext.value = Pair(userProfile, SwipeDirection.Left)
        launchVM({ matchUseCase.unFollow(userProfile.userId) }, {
            val event = UserActionEvent(
                userProfile.userId,
                userProfile,
                UserActionType.UnFollow,
                FromType.CardSearch
            )
            LiveEventBus.get(UserActionEvent::class.java).post(event)
        }, {}, false)
    }

    fun removeLike() {
        // This local shadows the field, which is why the field is reached through this below.
        val lastDisLikeUser = lastDisLikeUser.value ?: return
        launchVM({ matchUseCase.removeLike(lastDisLikeUser.userId) }, {
            val event = UserActionEvent(
                lastDisLikeUser.userId,
                lastDisLikeUser,
                UserActionType.RemoveDisLike,
                FromType.CardSearch
            )
            LiveEventBus.get(UserActionEvent::class.java).post(event)
        }, {}, false)
        // Cleared right away rather than on success, so a second call before the response returns
        // immediately.
        this.lastDisLikeUser.value = null
    }

    /**
     * The outcome is shown only as a toast: the success string, or the message mapped from the
     * error code.
     */
    fun report(userId: String, reason: String, reasonId: Int) {
        val param = mutableMapOf<String, Any>(
            "prof_id" to userId,
            "reason" to reason,
            "reason_id" to reasonId
        )
        launchVM({ matchUseCase.reportAbuse(param) }, {
            showToast(context.getString(R.string.res_reported_success))
        }, { showToast(ErrorCode.getErrorMessage(it.errorCode)) })
    }

    fun block(user: UserProfileModel) {
        launchVM({ matchUseCase.block(user.userId) }, {
            val event = UserActionEvent(
                user.userId,
                user,
                UserActionType.Block,
                FromType.CardSearch
            )
            LiveEventBus.get(UserActionEvent::class.java).post(event)
            // Blocking does not advance the card through gotoNext. The UI learns of it only
            // through this event, after the server succeeds.
            blockedUser.value = user
        }, { showToast(ErrorCode.getErrorMessage(it.errorCode)) })
    }

    fun removeFollow(user: UserProfileModel) {
        gotoNext.value = Pair(user, SwipeDirection.Left)
        lastDisLikeUser.value = null
        launchVM({ matchUseCase.removeFollow(user.userId) }, {
            val event = UserActionEvent(
                user.userId,
                user,
                UserActionType.RemoveFollow,
                FromType.CardSearch
            )
            LiveEventBus.get(UserActionEvent::class.java).post(event)
            // On success the liked-me flag is cleared on the same model object the UI holds.
            user.likedMe = 0
        }, { showToast(ErrorCode.getErrorMessage(it.errorCode)) })
    }

    /**
     * from is passed both to the pager and to the request. The result is paired with the user so
     * the UI can tell which card a page or failure belongs to.
     */
    fun getFeedList(user: UserProfileModel, from: Int) {
        launchPageVM(
            from,
            FEED_LIST_OFFSET,
            { matchUseCase.getFeedListByUser(user.userId, from, FEED_LIST_OFFSET) },
            { requestFeedListSuccess.value = Pair(user, it) },
            { requestFeedListFailure.value = user },
            false
        )
    }
}
