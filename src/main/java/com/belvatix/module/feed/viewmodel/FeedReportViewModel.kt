package com.belvatix.module.feed.viewmodel

import com.jeremyliao.liveeventbus.LiveEventBus
import com.quavimex.arch.core.base.BaseViewModel
import com.quavimex.arch.core.data.UseCaseResult
import com.quavimex.arch.core.livedata.SingleLiveEvent
import com.belvatix.api.event.FromType
import com.belvatix.api.event.UserActionEvent
import com.belvatix.api.event.UserActionType
import com.belvatix.api.feed.FeedModel
import com.belvatix.module.feed.model.ReportActionType
import com.belvatix.module.feed.model.ReportPageEvent
import com.belvatix.module.feed.usecase.FeedUseCase

class FeedReportViewModel(private val feedUserCase: FeedUseCase) : BaseViewModel() {

    val reportFeedAction= SingleLiveEvent<Pair<FeedModel,Int>>()

    fun reportFeed(model: FeedModel, reason: String, reasonId: String) {
        launchVM({
            feedUserCase.feedReport(model.feedId, reason, reasonId)
        }, {
            // Listeners on the report page event get the same model instance that reportFeedAction
            // then carries.
            LiveEventBus.get(ReportPageEvent::class.java).post(ReportPageEvent(model,ReportActionType.Report))
            // optInt yields 0 when the response has no numeric "is_like" field.
            reportFeedAction.value=Pair(model,it.data.optInt("is_like"))
        }, { }, true)
    }

    fun blockUser(model: FeedModel) {
        launchVM({
            feedUserCase.blockUser(model.userId)
        }, {
            // The flag is set before the events are posted, so their receivers see the model
            // already marked as blocked.
            model.blockedUser=true
            LiveEventBus.get(ReportPageEvent::class.java).post(ReportPageEvent(model,ReportActionType.Blocked))
            LiveEventBus.get(UserActionEvent::class.java).post(UserActionEvent(model.userId, null, UserActionType.Block, FromType.Feed))
        }, { }, false)
    }

    fun unFollow(model: FeedModel) {
        launchVM({
            feedUserCase.unFollow(model.userId)
        }, { it: UseCaseResult.Success<Any> ->
            model.followed=0
            model.isUnFollow = true
            LiveEventBus.get(ReportPageEvent::class.java).post(ReportPageEvent(model,ReportActionType.UnFollow))
            LiveEventBus.get(UserActionEvent::class.java).post(UserActionEvent(model.userId, null, UserActionType.UnFollow, FromType.Feed))
        }, {  }, false)
    }
}
