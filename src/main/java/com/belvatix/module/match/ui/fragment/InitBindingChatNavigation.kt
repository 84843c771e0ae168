/*
 * Fills the chat route's postcard with the whole profile as the user_profile parcelable and
 * applies the default transition; ChatOrVipClick uses it for VIP users.
 */
package com.belvatix.module.match.ui.fragment

import com.alibaba.android.arouter.facade.Postcard
import com.quavimex.arch.core.data.account.model.UserProfileModel
import com.belvatix.api.applyDefaultTransition

internal class InitBindingChatNavigation(private val model: UserProfileModel) : (Postcard) -> Unit {
    override fun invoke(postcard: Postcard) {
        postcard.withParcelable("user_profile", model).applyDefaultTransition()
    }

}
