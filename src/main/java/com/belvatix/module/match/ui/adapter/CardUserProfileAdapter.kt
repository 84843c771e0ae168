/*
 * Feeds profile cards to a card stack that starts with an empty list; every item type inflates the
 * same card layout, whose root must be a SearchProfileView.
 */
package com.belvatix.module.match.ui.adapter

import android.view.View
import com.quavimex.arch.core.data.account.model.UserProfileModel
import com.belvatix.api.view.card.ProfileViewListener
import com.belvatix.api.view.card.SearchProfileView
import com.belvatix.module.match.R
import com.belvatix.module.match.ui.view.CardStackAdapter

class CardUserProfileAdapter(private val callback: ProfileViewListener) :
    CardStackAdapter<UserProfileModel>(arrayListOf()) {

    override fun getViewLayoutId(itemType: Int) = R.layout.match_card_profile_v2_item

    override fun bind(view: View, data: UserProfileModel) {
        // The model is flagged on every bind, before it reaches the card view together with the
        // shared listener.
        data.fromNetwork = true
        (view as SearchProfileView).setUserProfile(data, callback)
    }
}
