/*
 * Calls the view model's removeFollow for the captured user when the remove-followers sheet
 * invokes it; title and index are ignored.
 */
package com.belvatix.module.match.ui.fragment

import com.quavimex.arch.core.data.account.model.UserProfileModel

internal class RemoveFollowCallback(
    private val fragment: CardStackV2Fragment,
    private val user: UserProfileModel
) : (String?, Int) -> Unit {
    override fun invoke(title: String?, index: Int) {
        fragment.viewModel.removeFollow(user)
    }
}
