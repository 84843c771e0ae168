/*
 * Sends the chosen report reason, its title and index, with the captured user's id to the view
 * model.
 */
package com.belvatix.module.match.ui.fragment

import com.quavimex.arch.core.data.account.model.UserProfileModel

internal class ReportUserCallback(
    private val fragment: CardStackV2Fragment,
    private val user: UserProfileModel
) : (String?, Int) -> Unit {
    override fun invoke(title: String?, index: Int) {
        // title must be non-null here, or the call throws NullPointerException.
        fragment.viewModel.report(user.userId, title!!, index)
    }
}
