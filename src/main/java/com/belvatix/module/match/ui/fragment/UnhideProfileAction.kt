/*
 * Shows loading on the empty view's action, then asks the view model to unhide the profile and
 * search, passing RequestLocationAction as the follow-up.
 */
package com.belvatix.module.match.ui.fragment

internal class UnhideProfileAction(private val fragment: CardStackV2Fragment) : () -> Unit {
    override fun invoke() {
        fragment.emptyView.showActionLoading(true)
        fragment.viewModel.unHiddenProfileAndSearch(RequestLocationAction(fragment))
    }
}
