/*
 * Loads a topic's post feed page by page and toggles following that topic, reporting results
 * through one-shot events. Each call hands its work to launchVM, which routes the outcome to
 * either the success lambda or the errorCall lambda. Follow and unfollow set the follow state
 * before the request starts, and restore the earlier value and show a toast if the request fails.
 */
package com.belvatix.module.feed.viewmodel

import com.quavimex.arch.core.base.BaseViewModel
import com.quavimex.arch.core.data.UseCaseResult
import com.quavimex.arch.core.data.http.ErrorCode
import com.quavimex.arch.core.livedata.SingleLiveEvent
import com.belvatix.api.feed.TopicPostFeedList
import com.belvatix.module.feed.usecase.FeedUseCase
import org.json.JSONObject

class TopicFeedViewModel(private val feedUserCase: FeedUseCase) :
    BaseViewModel() {

    companion object {
        /**
         * Page size sent with every feed request and echoed in the failure event.
         */
        private const val TOPIC_FEED_LIST_OFFSET = 20
    }

    val requestFeedListSuccess = SingleLiveEvent<UseCaseResult.Success<TopicPostFeedList>>()
    /**
     * Carries the failed page's start and size, for example from 40 gives (40, 20).
     */
    val requestFeedListFailure = SingleLiveEvent<Pair<Int, Int>>()
    val followStateAction = SingleLiveEvent<Boolean>()

    fun getFeedList(from: Int, topic: String) {
        launchVM(
            block = { feedUserCase.getPostFeedList(topic, from, TOPIC_FEED_LIST_OFFSET) },
            success = { requestFeedListSuccess.value = it },
            errorCall = { requestFeedListFailure.value = (from to TOPIC_FEED_LIST_OFFSET) },
            showDialog = false
        )
    }

    fun follow(topic: String) {
        // Set before the request so observers see the change at once; a failed call sets it back
        // to false.
        followStateAction.value = true
        launchVM(
            block = { feedUserCase.followTopic(topic) },
            success = { },
            errorCall = {
                followStateAction.value = false
                showToast(ErrorCode.getErrorMessage(it.errorCode))
            },
            showDialog = false
        )
    }

    fun unFollow(topic: String) {
        // Set before the request, as in follow; a failed call sets it back to true.
        followStateAction.value = false
        launchVM(
            block = { feedUserCase.unFollowTopic(topic) },
            success = { },
            errorCall = {
                followStateAction.value = true
                showToast(ErrorCode.getErrorMessage(it.errorCode))
            },
            showDialog = false
        )
    }
}
