/*
 * Callbacks a profile card sends to its host for taps on photos, on the card itself, on feed
 * entries and on Instagram photos, plus load-more requests. Each passes the UserProfileModel
 * involved, and the list callbacks also pass the list and the tapped index.
 */
package com.belvatix.api.view.card

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.quavimex.arch.core.common.instagram.InsPhoto
import com.quavimex.arch.core.data.account.model.PhotoModel
import com.quavimex.arch.core.data.account.model.UserProfileModel
import com.belvatix.api.feed.FeedModel

interface ProfileViewListener {
    fun onClickPhotos(view: View, type: Int, item: UserProfileModel, photos: List<PhotoModel>, index: Int)
    fun onClick(view: View, item: UserProfileModel)
    fun onClickFeed(item: UserProfileModel, feeds: List<FeedModel>, feed: FeedModel, index: Int)
    fun onLoadMore(item: UserProfileModel, more: Int)
    fun onClickInstagram(item: UserProfileModel, viewGroup: RecyclerView, photos: List<InsPhoto>, index: Int)
}
