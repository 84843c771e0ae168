/*
 * Holds a feed list and its current item in process-wide state; setFeedList sets both together and
 * clear resets both to null.
 */
package com.belvatix.api.feed

/**
 * 分享沉浸式使用
 */
object FeedSharedListHelper {
    var currentFeedModel: FeedModel? = null


    var sharedFeedList: List<FeedModel>? = null

    fun setFeedList(list: List<FeedModel>, current: FeedModel) {
        sharedFeedList = list
        currentFeedModel = current
    }


    fun clear() {
        sharedFeedList = null
        currentFeedModel = null
    }
}
