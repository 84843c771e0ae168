/*
 * Prepares the profile route's Postcard by putting the user as a Parcelable under the key
 * "user_profile", then applying the default transition; the receiving screen must read that same
 * key.
 */
package com.belvatix.module.match.ui.fragment

import com.alibaba.android.arouter.facade.Postcard
import com.quavimex.arch.core.data.account.model.UserProfileModel
import com.belvatix.api.applyDefaultTransition

internal class UserProfileNavigation(private val user: UserProfileModel) : (Postcard) -> Unit {
    override fun invoke(postcard: Postcard) {
        postcard.withParcelable("user_profile", user)
        postcard.applyDefaultTransition()
    }
}
