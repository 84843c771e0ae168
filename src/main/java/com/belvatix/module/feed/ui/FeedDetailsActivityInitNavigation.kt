/*
 * Postcard setup that forwards the current feed model under "request_feed_details" and applies the
 * default transition; the caller chooses the route.
 */
package com.belvatix.module.feed.ui

import com.alibaba.android.arouter.facade.Postcard
import com.belvatix.api.applyDefaultTransition

class FeedDetailsActivityInitNavigation(private val activity: FeedDetailsActivity):(Postcard) -> Unit {
    override fun invoke(it: Postcard) {
            it.withParcelable("request_feed_details", activity.feedModel)
            it.applyDefaultTransition()
        }
}
