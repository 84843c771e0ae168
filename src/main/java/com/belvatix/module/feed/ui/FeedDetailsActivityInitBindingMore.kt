/*
 * Handles the "more" click on a feed: the owner gets a bottom sheet offering delete, and anyone
 * else is sent to the report screen with the feed attached.
 */
package com.belvatix.module.feed.ui

import android.view.View

import com.quavimex.arch.core.common.ui.dialog.bottomsheet.BottomListSheetBuilder
import com.belvatix.api.applyDefaultTransition
import com.belvatix.api.navigation
import com.belvatix.module.feed.R

class FeedDetailsActivityInitBindingMore(private val activity: FeedDetailsActivity):(View) -> Unit {
    override fun invoke(it: View) {
        if (activity.feedModel.isOwner()) {
            // The sheet holds a single delete item, so the listener ignores which position was
            // tapped and always asks the view model to delete this feed.
            BottomListSheetBuilder.createBottomSheetList(activity, emptyBuilder = {
                addItem(activity.getString(
                    R.string.res_feed_delete
                ))
            }, listener = { _, _ -> activity.viewModel.deleteFeed(activity.feedModel) })
                .show()
        } else {
            // Uses the same "request_feed_details" key that the details screen is injected from.
            activity.navigation("/feed/feed_report"){
                withParcelable("request_feed_details", activity.feedModel)
                applyDefaultTransition()
            }
        }
    }
}
