/*
 * Fills the feed profile route's postcard: it passes the user's id as feed_profile_id and applies
 * the default transition.
 */
package com.belvatix.module.match.ui.fragment

import com.alibaba.android.arouter.facade.Postcard
import com.quavimex.arch.core.data.account.model.UserProfileModel
import com.belvatix.api.applyDefaultTransition

internal class FeedProfileRoute(private val user: UserProfileModel) : (Postcard) -> Unit {
    override fun invoke(postcard: Postcard) {
        postcard.withString("feed_profile_id", user.userId)
            .applyDefaultTransition()
    }
}
