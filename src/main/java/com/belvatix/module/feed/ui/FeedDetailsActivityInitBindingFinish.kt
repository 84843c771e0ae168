/*
 * Click handler that closes the details screen by finishing the activity; the clicked view is
 * ignored.
 */
package com.belvatix.module.feed.ui

import android.view.View

class FeedDetailsActivityInitBindingFinish(private val activity: FeedDetailsActivity):(View) -> Unit {
    override fun invoke(it: View) {
            activity.finish()
        }
}
