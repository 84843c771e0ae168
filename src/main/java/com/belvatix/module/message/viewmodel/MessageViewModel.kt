/*
 * Loads pages of the signed-in account's friends and unfollows a user, running each use-case call
 * through the base view model's launch helpers. Each launch gets three lambdas: the call to run, a
 * success handler and a failure handler. Friend-list pages reach observers through two single-shot
 * events. An unfollow success is broadcast on the event bus, and a failure becomes a toast.
 */
package com.belvatix.module.message.viewmodel

import com.jeremyliao.liveeventbus.LiveEventBus
import com.quavimex.arch.core.base.BaseViewModel
import com.quavimex.arch.core.data.UseCasePageResult
import com.quavimex.arch.core.data.UseCaseResult
import com.quavimex.arch.core.data.account.AccountStore
import com.quavimex.arch.core.data.account.model.UserProfileModel
import com.quavimex.arch.core.data.http.ErrorCode
import com.quavimex.arch.core.livedata.SingleLiveEvent
import com.belvatix.api.event.FromType
import com.belvatix.api.event.UserActionEvent
import com.belvatix.api.event.UserActionType
import com.belvatix.module.message.usecase.MessageUseCase

class MessageViewModel(private val messageUserCase: MessageUseCase) : BaseViewModel() {

    companion object {
        /**
         * Page size is given to both the launch helper and the use case, so the two agree.
         */
        private const val FRIEND_LIST_OFFSET = 20
    }

    val requestFriendListSuccess = SingleLiveEvent<UseCasePageResult.Success<UserProfileModel>>()
    val requestFriendListFailure = SingleLiveEvent<UseCasePageResult.Failure<UserProfileModel>>()

    fun getFriendList(from: Int) {
        launchPageVM(from, FRIEND_LIST_OFFSET, {
            // The user id is read from AccountStore when the request runs.
            messageUserCase.getFriendsList(from, FRIEND_LIST_OFFSET, AccountStore.get().userId)
        }, {
            requestFriendListSuccess.value = it
        }, {
            requestFriendListFailure.value = it
        }, false)
    }

    fun unFollow(user: UserProfileModel) {
        launchVM({
            messageUserCase.unFollow(user.userId)
        },
                {
                    // The event carries the id, the whole profile and the Messages source, so any
                    // listener for UserActionEvent can react.
                    LiveEventBus.get(UserActionEvent::class.java).post(UserActionEvent(user.userId, user, UserActionType.UnFollow, FromType.Messages))
                },
                {
                    showToast(ErrorCode.getErrorMessage(it.errorCode))
                }, false)
    }
}
