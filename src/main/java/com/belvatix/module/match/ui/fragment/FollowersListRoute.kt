package com.belvatix.module.match.ui.fragment

import com.alibaba.android.arouter.facade.Postcard
import com.quavimex.arch.core.data.account.model.UserProfileModel
import com.belvatix.api.applyDefaultTransition

internal class ProfileListTypeOneRoute(private val user: UserProfileModel) : (Postcard) -> Unit {
    override fun invoke(p1: Postcard) {
        // List type 1 is the only difference from ProfileListTypeZeroRoute; both send the userId.
        p1.withInt("action_list_type", 1)
        p1.withString("user_profile_id", user.userId)
        p1.applyDefaultTransition()
    }
}
