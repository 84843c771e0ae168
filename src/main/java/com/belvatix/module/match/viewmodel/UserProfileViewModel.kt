/*
 * Loads a user profile and runs the social actions shown on a profile screen: follow, unfollow,
 * block, unblock, remove follower, report, Instagram photo import and paged feed loading. Each
 * action passes its request, success and failure lambdas to launchVM or launchPageVM on
 * MatchUseCase. Success handlers change the given UserProfileModel in place and post
 * UserActionEvent or other events on LiveEventBus so other screens can update. report reads the
 * loaded profile from user, so getProfile must have succeeded first.
 */
package com.belvatix.module.match.viewmodel

import androidx.lifecycle.MutableLiveData
import com.drake.net.utils.withIO
import com.jeremyliao.liveeventbus.LiveEventBus
import com.quavimex.arch.core.base.BaseViewModel
import com.quavimex.arch.core.common.instagram.InstagramRequest
import com.quavimex.arch.core.common.json.toJSONString
import com.quavimex.arch.core.data.UseCasePageResult
import com.quavimex.arch.core.data.UseCaseResult
import com.quavimex.arch.core.data.account.AccountStore
import com.quavimex.arch.core.data.account.model.UserProfileModel
import com.quavimex.arch.core.data.http.ErrorCode
import com.quavimex.arch.core.livedata.BooleanLiveData
import com.quavimex.arch.core.livedata.SingleLiveEvent
import com.belvatix.api.event.FromType
import com.belvatix.api.event.NewMatchedEvent
import com.belvatix.api.event.ReSearchEvent
import com.belvatix.api.event.UserActionEvent
import com.belvatix.api.event.UserActionType
import com.belvatix.api.feed.FeedModel
import com.belvatix.module.match.R
import com.belvatix.module.match.usecase.MatchUseCase
import timber.log.Timber

class UserProfileViewModel(
    val matchUseCase: MatchUseCase,
) : BaseViewModel() {

    /**
     * Only getProfile sets this; report dereferences it with !!, so it must be loaded before a
     * report is sent.
     */
    val user = MutableLiveData<UserProfileModel>()
    /**
     * Set only when a follow response reports "matched" equal to 1.
     */
    val userMatched = SingleLiveEvent<UserProfileModel>()

    val requestFeedListSuccess = SingleLiveEvent<UseCasePageResult.Success<FeedModel>>()
    val requestFeedListFailure = SingleLiveEvent<UseCasePageResult.Failure<FeedModel>>()

    // view显示共享数据
    val showFollowButton = BooleanLiveData()
    val showUnFollowButton = BooleanLiveData()
    val hideButton = BooleanLiveData()

    /**
     * 获取个人信息
     */
    fun getProfile(profileID: String) {
        // Viewing one's own profile refreshes the stored account through refreshUser, not the
        // by-id lookup.
        val isOwner = AccountStore.get().userId == profileID

        launchVM({
            if (isOwner) matchUseCase.refreshUser() else matchUseCase.getProfile(profileID)
        }, {
            user.value = it.data!!
        })
    }

    /**
     * 喜欢对方
     */
    fun follow(user: UserProfileModel) {
        launchVM({
            matchUseCase.follow(user.userId)
        }, {
            //  {"spe_match": 0, "matched": 1}
            if (it.data.optInt("matched") == 1) {
                //  发送match成功事件
                userMatched.setValue(user)
                LiveEventBus.get(NewMatchedEvent::class.java).post(NewMatchedEvent(user))
            }

            // Changes the caller's model object in place, so any view holding the same instance
            // sees iLiked change without a reload.
            user.iLiked = 1

            //  发送关注成功事件
            LiveEventBus.get(UserActionEvent::class.java)
                .post(UserActionEvent(user.userId, user, UserActionType.Follow, FromType.UserProfile))
        }, {
            showToast(ErrorCode.getErrorMessage(it.errorCode))
        })
    }

    /**
     * 取消关注
     */
    fun unFollow(user: UserProfileModel) {
        launchVM({
            matchUseCase.unFollow(user.userId)
        }, {
            user.iLiked = 0

            //  发送取消关注成功事件
            LiveEventBus.get(UserActionEvent::class.java)
                .post(UserActionEvent(user.userId, user, UserActionType.UnFollow, FromType.UserProfile))

            // Unlike the other actions, a successful unfollow also closes the screen, after the
            // event is posted.
            finish()
        }, {
            showToast(ErrorCode.getErrorMessage(it.errorCode))
        })
    }

    /**
     * 举报
     */
    fun report(reason: String, reasonId: Int) {

        // The reported user is always the loaded profile, never a parameter.
        val map: MutableMap<String, Any> = mutableMapOf(
            "prof_id" to user.value!!.userId,
            "reason" to reason,
            "reason_id" to reasonId
        )

        launchVM({
            matchUseCase.reportAbuse(map)
        }, {
            showToast(context.getString(R.string.res_reported_success))
        }, {
            showToast(ErrorCode.getErrorMessage(it.errorCode))
        })
    }

    /**
     * 拉黑
     */
    fun block(user: UserProfileModel) {
        launchVM({
            matchUseCase.block(user.userId)
        }, {
            //  拉黑成功事件
            LiveEventBus.get(UserActionEvent::class.java)
                .post(UserActionEvent(user.userId, user, UserActionType.Block, FromType.UserProfile))
        }, {
            showToast(ErrorCode.getErrorMessage(it.errorCode))
        })
    }

    /**
     * 不拉黑
     */
    fun unblock(user: UserProfileModel) {
        launchVM({
            matchUseCase.unblock(user.userId)
        }, {
            //  取消拉黑事件
            LiveEventBus.get(UserActionEvent::class.java)
                .post(UserActionEvent(user.userId, user, UserActionType.UnBlock, FromType.UserProfile))
        }, {
            showToast(ErrorCode.getErrorMessage(it.errorCode))
        })
    }

    /**
     * 删除关注
     */
    fun removeFollow(user: UserProfileModel) {
        launchVM({
            matchUseCase.removeFollow(user.userId)
        }, {
            //  删除对该用户的关注事件
            user.likedMe = 0

            // Posted after likedMe is cleared, so listeners receive the updated model.
            LiveEventBus.get(UserActionEvent::class.java)
                .post(UserActionEvent(user.userId, user, UserActionType.RemoveFollow, FromType.UserProfile))
        }, {
            showToast(ErrorCode.getErrorMessage(it.errorCode))
        })
    }

    fun uploadInsPhotoWithCode(code: String) {
        // Declared outside the coroutine so the failure handler can tell the steps apart: a token
        // that is still empty points at the token exchange, otherwise at the photo fetch or the
        // server update.
        var token = ""
        launchVM({
            val insPhotoMode = withIO {
                token = InstagramRequest.getInsAccessToken(code)
                InstagramRequest.getInsPhotos(token)
            }
            // A null photo result stops here with a failure result, and updateInstagram is never
            // called.
            if (insPhotoMode == null) {
                return@launchVM UseCaseResult.Failure<Any>(100)
            } else {
                val profilePhotoString = insPhotoMode.toJSONString()
                Timber.d(profilePhotoString)
                // The account copy is written before the server update; the failure handler resets
                // it to empty, so a failed upload leaves no local photos.
                AccountStore.get().instagram = profilePhotoString
                return@launchVM matchUseCase.updateInstagram(profilePhotoString)
            }
        }, {
            LiveEventBus.get(ReSearchEvent::class.java).post(ReSearchEvent())
            // Setting the current value again makes user observers run once more and redraw the
            // profile.
            user.value = user.value
        }, {
            if (token.isEmpty()) {
                showToast("Failed to get instagram token")
            } else {
                showToast("Failed to get instagram photos")
            }

            AccountStore.get().instagram = ""
            showToast(ErrorCode.getErrorMessage(it.errorCode))
        })
    }

    fun getFeedList(user: UserProfileModel, from: Int) {
        // from is the start offset and each request asks for FEED_LIST_OFFSET items, e.g. from 0
        // then from 20 for the second page.
        launchPageVM(from, FEED_LIST_OFFSET, {
            matchUseCase.getFeedListByUser(user.userId, from, FEED_LIST_OFFSET)
        }, {
            requestFeedListSuccess.setValue(it)
        }, {
            requestFeedListFailure.setValue(it)
        }, false)
    }

    companion object {
        /**
         * Page size for feed requests, used both as the launchPageVM argument and as the request
         * limit.
         */
        private const val FEED_LIST_OFFSET = 20
    }
}
