/*
 * Fills an ARouter postcard that opens the action list in following mode for one user, with the
 * default transition.
 */
package com.belvatix.module.match.ui.fragment

import com.alibaba.android.arouter.facade.Postcard
import com.quavimex.arch.core.data.account.model.UserProfileModel
import com.belvatix.api.RouterActivityPath
import com.belvatix.api.applyDefaultTransition

internal class FollowingListRoute(private val user: UserProfileModel) : (Postcard) -> Unit {
    override fun invoke(postcard: Postcard) {
        // Same extras as FollowersListRoute, except for the list type.
        postcard.withInt("action_list_type", RouterActivityPath.Match.TYPE_ACTION_LIST_FOLLOWING_LIST)
        // withString returns the same postcard, so the transition is applied to it.
        postcard.withString("user_profile_id", user.userId)
            .applyDefaultTransition()
    }
}
