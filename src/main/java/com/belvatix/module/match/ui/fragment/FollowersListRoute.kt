package com.belvatix.module.match.ui.fragment

import com.alibaba.android.arouter.facade.Postcard
import com.quavimex.arch.core.data.account.model.UserProfileModel
import com.belvatix.api.RouterActivityPath
import com.belvatix.api.applyDefaultTransition

internal class FollowersListRoute(private val user: UserProfileModel) : (Postcard) -> Unit {
    override fun invoke(postcard: Postcard) {
        // The list type is the only difference from FollowingListRoute; both send the userId.
        postcard.withInt("action_list_type", RouterActivityPath.Match.TYPE_ACTION_LIST_FOLLOWERS_LIST)
        postcard.withString("user_profile_id", user.userId)
        postcard.applyDefaultTransition()
    }
}
