/*
 * Handles the like-rewind button. VIP accounts get the last disliked card put back on top of the
 * stack, entering from the right, and removeLike is then called; other accounts are routed to the
 * VIP details page.
 */
package com.belvatix.module.match.ui.fragment

import android.view.View

import com.quavimex.arch.core.data.account.AccountStore
import com.belvatix.api.navigation
import com.belvatix.module.match.ui.view.SwipeDirection

internal class LikeVipClickListener(private val fragment: CardStackV2Fragment) : (View) -> Unit {
    override fun invoke(view: View) {
        if (AccountStore.isVip()) {
            // With no last disliked user, nothing is reinserted, but removeLike still runs.
            fragment.viewModel.lastDisLikeUser.value?.let {
                fragment.adapter.insert(0, it, SwipeDirection.Right)
            }
            fragment.viewModel.removeLike()
        } else {
            fragment.navigation("/vip/details") { VipTransition(this) }
        }
    }
}
