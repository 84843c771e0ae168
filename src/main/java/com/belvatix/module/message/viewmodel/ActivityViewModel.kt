/*
 * Screen state for the activity notification list: it loads pages from MessageUseCase, follows
 * users and marks notifications read, and reports results through SingleLiveEvent fields.
 * Following updates the local model, broadcasts a UserActionEvent, raises the account's following
 * count and signals a match when the server reports one. Marking a notification read changes the
 * model and the feed badge in BadgeLiveDataManager and AccountStore before the request, and a
 * failed request undoes both.
 */
package com.belvatix.module.message.viewmodel

import com.jeremyliao.liveeventbus.LiveEventBus
import com.quavimex.arch.core.base.BaseViewModel
import com.quavimex.arch.core.data.UseCasePageResult
import com.quavimex.arch.core.data.account.AccountStore
import com.quavimex.arch.core.livedata.SingleLiveEvent
import com.belvatix.api.BadgeLiveDataManager
import com.belvatix.api.event.FromType
import com.belvatix.api.event.UserActionEvent
import com.belvatix.api.event.UserActionType
import com.belvatix.api.feed.FeedNotificationModel
import com.belvatix.module.message.usecase.MessageUseCase

class ActivityViewModel(private val messageUserCase: MessageUseCase) : BaseViewModel() {

    val requestActivityListSuccess =
        SingleLiveEvent<UseCasePageResult.Success<FeedNotificationModel>>()
    val requestActivityListFailure =
        SingleLiveEvent<UseCasePageResult.Failure<FeedNotificationModel>>()

    /**
     * The same constant 20 is passed to launchPageVM and to getActivityList together with the
     * caller's from value.
     */
    fun getActivityList(from: Int) {
        launchPageVM(
            from,
            FRIEND_LIST_OFFSET,
            { messageUserCase.getActivityList(from, FRIEND_LIST_OFFSET) },
            {
                requestActivityListSuccess.value = it
            },
            {
                requestActivityListFailure.value = it
            },
            false
        )
    }

    // 关注用户
    val followAction = SingleLiveEvent<FeedNotificationModel>()
    val userMatched = SingleLiveEvent<FeedNotificationModel>()
    fun follow(model: FeedNotificationModel) {
        launchVM(
            {
                messageUserCase.follow(model.userId)
            },
            {
                // The model is changed before followAction is set, so its observers already see
                // isFollowed as 1.
                model.isFollowed = 1
                LiveEventBus.get(UserActionEvent::class.java).post(
                    UserActionEvent(
                        model.userId,
                        null,
                        UserActionType.Follow,
                        FromType.Messages
                    )
                )
                followAction.value = model
                // The local following count is raised only in the success callback.
                AccountStore.get().followingCount++
                // 關注成功 MATCH响应
                if (it.data?.optInt("matched") == 1) {
                    // This fires only when the response data has matched equal to 1, and it fires
                    // after followAction.
                    userMatched.value = model
                }
            }
        )
    }


    /**
     * 设置通知已读状态
     * @param model 通知实体
     * @param requestNet 是否请求后台设置已读状态
     */
    fun readFeedNotify(model: FeedNotificationModel, requestNet: Boolean = true) {
        // Only an unread model changes anything, so a repeated call on the same notification
        // lowers the badge once.
        if (model.isRead == 0) {
            model.isRead = 1
            // For example, a count of 3 becomes 2. A count of 0 gives -1, which the clamp below
            // turns back into 0.
            val badge = BadgeLiveDataManager.feedActivityBadgeCount.value!! - 1
            BadgeLiveDataManager.feedActivityBadgeCount.value =
                Math.max(badge, 0)
            // The stored newFeedNotifyCnt is copied from the LiveData, so both hold the clamped
            // value.
            AccountStore.editBadge {
                it.newFeedNotifyCnt = BadgeLiveDataManager.feedActivityBadgeCount.value
            }
            // With requestNet false, the read state changes only on the device and nothing is sent
            // to the server.
            if (requestNet) {
                launchVM(
                    {
                        messageUserCase.readFeedNotify(model.notifyId)
                    },
                    {

                    },
                    {
                        // A failed request restores the unread flag and the badge count.
                        model.isRead = 0
                        // A null count is treated as 0 here, so the restored value is at least 1.
                        BadgeLiveDataManager.feedActivityBadgeCount.value =
                            (BadgeLiveDataManager.feedActivityBadgeCount.value ?: 0) + 1
                        AccountStore.editBadge {
                            it.newFeedNotifyCnt = BadgeLiveDataManager.feedActivityBadgeCount.value
                        }
                    },
                    false
                )
            }
        }
    }

    companion object {
        /**
         * This is the page size used by getActivityList.
         */
        private const val FRIEND_LIST_OFFSET = 20
    }


}
