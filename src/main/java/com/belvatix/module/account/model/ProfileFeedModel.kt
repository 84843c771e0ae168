/*
 * Pairs a feed entry with its photo, video flag and index.
 */
package com.belvatix.module.account.model

import com.belvatix.api.feed.FeedModel

data class ProfileFeedModel(val photo:String,val isVideo:Boolean,val index: Int,val feed: FeedModel)
