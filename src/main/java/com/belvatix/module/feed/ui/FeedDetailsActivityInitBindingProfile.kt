/*
 * Opens the poster's profile at "/match/profile", passing the feed's user id as "user_profile_id"
 * with the default transition.
 */
package com.belvatix.module.feed.ui

import android.view.View

import com.belvatix.api.applyDefaultTransition
import com.belvatix.api.navigation

class FeedDetailsActivityInitBindingProfile(private val activity: FeedDetailsActivity):(View) -> Unit {
    override fun invoke(it: View) {
        activity.navigation("/match/profile"){
            withString("user_profile_id", activity.feedModel.userId)
            applyDefaultTransition()
        }
    }
}
