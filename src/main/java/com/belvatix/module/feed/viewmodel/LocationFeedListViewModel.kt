/*
 * Loads one page of location feed posts through FeedUseCase and exposes the outcome as LiveData.
 * getFeedList runs the request through launchVM; on success it sets the address line, an optional
 * map position, the header flag and the page event, and on failure it posts a page failure with
 * the error code. Both events repeat the caller's from offset and the page size of 20.
 */
package com.belvatix.module.feed.viewmodel

import com.google.android.gms.maps.model.LatLng
import com.quavimex.arch.core.base.BaseViewModel
import com.quavimex.arch.core.data.UseCasePageResult
import com.quavimex.arch.core.livedata.BooleanLiveData
import com.quavimex.arch.core.livedata.SingleLiveEvent
import com.quavimex.arch.core.livedata.StringLiveData
import com.belvatix.api.feed.FeedModel
import com.belvatix.module.feed.usecase.FeedUseCase

class LocationFeedListViewModel(private val feedUserCase: FeedUseCase) : BaseViewModel() {
    companion object {
        const val FEED_LIST_OFFSET = 20
    }

    val latLng = SingleLiveEvent<LatLng>()
    val requestFeedListSuccess = SingleLiveEvent<UseCasePageResult.Success<FeedModel>>()
    val requestFeedListFailure = SingleLiveEvent<UseCasePageResult.Failure<FeedModel>>()

    val hideHeader = BooleanLiveData(true)
    val locationAddress = StringLiveData()
    fun getFeedList(feedId: String, city: String, from: Int) {

        launchVM({
            feedUserCase.getFeedLocationList(feedId, from, FEED_LIST_OFFSET)
        }, {
            locationAddress.value = "$city, ${it.data.getShowDistance()}"
            // latLng is emitted only when both coordinates are non-blank.
            if (it.data.latitude.isNotBlank() && it.data.longitude.isNotBlank()) {
                latLng.value = LatLng(it.data.latitude.toDouble(), it.data.longitude.toDouble())
            }
            // A null or empty feedList hides the header.
            hideHeader.value = it.data.feedList.isNullOrEmpty()
            requestFeedListSuccess.value = UseCasePageResult.Success(
                from,
                FEED_LIST_OFFSET,
                it.data.feedList
            )
        }, {
            requestFeedListFailure.value = UseCasePageResult.Failure(from, FEED_LIST_OFFSET, it.errorCode)
        }, false)
    }
}
