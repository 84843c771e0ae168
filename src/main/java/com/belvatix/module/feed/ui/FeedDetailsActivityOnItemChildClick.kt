/*
 * Postcard setup that passes the user id captured at construction as "user_profile_id" and applies
 * the default transition.
 */
package com.belvatix.module.feed.ui

import com.alibaba.android.arouter.facade.Postcard
import com.belvatix.api.applyDefaultTransition

class FeedDetailsActivityOnItemChildClick(private val userId: String):(Postcard) -> Unit {
    override fun invoke(it: Postcard) {
            it.withString("user_profile_id", userId)
            it.applyDefaultTransition()
        }
}
