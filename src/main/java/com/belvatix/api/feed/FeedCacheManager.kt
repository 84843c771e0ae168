/*
 * Holds one feed list and its selected item in process-wide memory. setFeedList replaces both
 * together, and clear resets both to null.
 */
package com.belvatix.api.feed

object FeedCacheManager {

  private var feedList: List<FeedModel>? = null
  private var current: FeedModel? = null

  fun setFeedList(list: List<FeedModel>, item: FeedModel) {
    feedList = list
    current = item
  }

  fun getFeedList(): List<FeedModel>? {
    return feedList
  }

  fun getCurrent(): FeedModel? {
    return current
  }

  fun clear() {
    feedList = null
    current = null
  }
}
