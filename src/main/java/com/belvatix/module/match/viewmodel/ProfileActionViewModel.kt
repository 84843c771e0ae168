/*
 * Loads paged user lists and handles follow and unfollow actions, passing the results to the UI
 * through single-shot live events. getFriendList picks the use case call from the list type and
 * sends each page result to either the success or the failure event. follow and unFollow set the
 * user's iLiked flag and broadcast a UserActionEvent before the network call, so other screens
 * update at once. A follow response that reports a mutual match fires userMatched and posts a
 * NewMatchedEvent.
 */
package com.belvatix.module.match.viewmodel

import com.belvatix.api.RouterActivityPath
import com.jeremyliao.liveeventbus.LiveEventBus
import com.quavimex.arch.core.base.BaseViewModel
import com.quavimex.arch.core.data.UseCasePageResult
import com.quavimex.arch.core.data.UseCaseResult
import com.quavimex.arch.core.data.account.model.UserProfileModel
import com.quavimex.arch.core.data.http.ErrorCode
import com.quavimex.arch.core.livedata.SingleLiveEvent
import com.belvatix.api.event.FromType
import com.belvatix.api.event.NewMatchedEvent
import com.belvatix.api.event.UserActionEvent
import com.belvatix.api.event.UserActionType
import com.belvatix.module.match.usecase.MatchUseCase
import org.json.JSONObject

/**
 * 个人页面-喜欢-好友互喜-好友-不感兴趣 功能实现类
 */
class ProfileActionViewModel(private val matchUseCase: MatchUseCase) : BaseViewModel() {

    // 获取列表List
    val requestFriendListSuccess = SingleLiveEvent<UseCasePageResult.Success<UserProfileModel>>()
    val requestFriendListFailure = SingleLiveEvent<UseCasePageResult.Failure<UserProfileModel>>()

    /**
     * Fires only from follow, when the server response has matched equal to 1.
     */
    val userMatched = SingleLiveEvent<UserProfileModel>()

    /**
     * 获取列表数据
     *
     * @param type 好友列表样式 See RouterActivityPath.Match.TYPE_ACTION_LIST_XXX
     */
    fun getFriendList(type: Int, from: Int, profId: String) {
        // The same from and page size go to launchPageVM and to each use case call, so both work
        // on the same page; for example, from 0 asks for the first 20 entries.
        launchPageVM(from, FRIEND_LIST_OFFSET, {
            when (type) {
                RouterActivityPath.Match.TYPE_ACTION_LIST_FOLLOWING_LIST -> { // 关注列表
                    matchUseCase.getFollowingList(from, FRIEND_LIST_OFFSET, profId)
                }
                RouterActivityPath.Match.TYPE_ACTION_LIST_FOLLOWERS_LIST -> { //喜欢我（粉丝）
                    matchUseCase.getFollowersList(from, FRIEND_LIST_OFFSET, profId)
                }
                RouterActivityPath.Match.TYPE_ACTION_LIST_BLOCK_LIST -> { // 黑名单
                    // The block list is for the current account, so profId is not passed here.
                    matchUseCase.getBlockList(from, FRIEND_LIST_OFFSET)
                }
                else -> {
                    // Any type other than the three list constants throws here instead of making a
                    // request.
                    throw RuntimeException("Please see RouterActivityPath.Match.TYPE_ACTION_LIST_XXX")
                }
            }
        }, {
            requestFriendListSuccess.value = it
        }, {
            requestFriendListFailure.value = it
        }, false)
    }

    fun follow(user: UserProfileModel) {
        // Set before the request, so listeners see the new state at once; unFollow uses -1.
        user.iLiked = 1
        LiveEventBus.get(UserActionEvent::class.java)
            .post(UserActionEvent(user.userId, user, UserActionType.Follow, FromType.ProfileAction))
        launchVM({
            matchUseCase.follow(user.userId)
        }, {
            // optInt returns 0 when the key is missing, so a response without matched counts as no
            // match.
            if (it.data.optInt("matched") == 1) {
                userMatched.value = user
                LiveEventBus.get(NewMatchedEvent::class.java).post(NewMatchedEvent(user))
            }
        }, {
            showToast(ErrorCode.getErrorMessage(it.errorCode))
        }, false)
    }

    fun unFollow(user: UserProfileModel) {
        user.iLiked = -1
        LiveEventBus.get(UserActionEvent::class.java).post(
            UserActionEvent(user.userId, user, UserActionType.UnFollow, FromType.ProfileAction)
        )
        launchVM({
            matchUseCase.unFollow(user.userId)
        }, {

        }, {
            // A failure only shows a toast; iLiked and the posted event stay as they were.
            showToast(ErrorCode.getErrorMessage(it.errorCode))
        }, false)
    }

    /**
     * The page size, passed on every list request.
     */
    companion object {
        // 每次获取列表偏移量
        const val FRIEND_LIST_OFFSET = 20
    }

}
