package com.belvatix.module.match.ui.fragment

import com.alibaba.android.arouter.facade.Postcard
import com.quavimex.arch.core.data.account.model.UserProfileModel
import com.belvatix.api.applyDefaultTransition

internal class ProfileListTypeZeroRoute(private val user: UserProfileModel) : (Postcard) -> Unit {
    override fun invoke(p1: Postcard) {
        // Same extras as ProfileListTypeOneRoute, except that the list type is 0.
        p1.withInt("action_list_type", 0)
        p1.withString("user_profile_id", user.userId)
            .applyDefaultTransition()
    }
}
