/*
 * Configures the Glide request for the poster's avatar: a cross-fade on load and the feed model's
 * avatar placeholder resource shown until the image arrives.
 */
package com.belvatix.module.feed.ui

import android.graphics.drawable.Drawable

import com.bumptech.glide.RequestBuilder
import com.quavimex.arch.core.common.ext.withCrossFade

class FeedDetailsActivityInitBindingAvatar(private val activity: FeedDetailsActivity):(RequestBuilder<Drawable>) -> Unit {
    override fun invoke(load: RequestBuilder<Drawable>) {
        load.withCrossFade()
        load.placeholder(activity.feedModel.avatarPlaceholderResId)
    }
}
