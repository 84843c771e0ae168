package com.belvatix.module.match.ui.fragment

import android.view.View
import com.quavimex.arch.core.data.account.AccountStore
import com.belvatix.api.navigation

internal class ChatOrVipClick(private val owner: CardStackV2Fragment) : (View) -> Unit {
    override fun invoke(view: View) {
        // A null item at index 0 ends the click with no navigation. isVip is read at tap time.
        val model = owner.adapter.getItem(0) ?: return
        // Only VIP users may open a chat; others are sent to the VIP details page.
        if (AccountStore.isVip()) {
            owner.navigation("/message/chat") {
                InitBindingChatNavigation(model)(this)
            }
        } else {
            owner.navigation("/vip/details") {
                VipDetailsNavigation(this)
            }
        }
    }
}
