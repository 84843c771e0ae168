/*
 * Opens the profile actions sheet for the card at adapter position 0, the one LikeVipClickListener
 * also reinserts at, with items from ReportUserSheetItems and taps handled by
 * ProfileActionsCallback.
 */
package com.belvatix.module.match.ui.fragment

import android.view.View

import com.quavimex.arch.core.common.ui.dialog.bottomsheet.BottomListSheetBuilder

internal class ProfileMoreClickListener(private val fragment: CardStackV2Fragment) :
    (View) -> Unit {
    override fun invoke(view: View) {
        // If getItem yields null, the click does nothing.
        val user = fragment.adapter.getItem(0) ?: return
        BottomListSheetBuilder.createBottomSheetList(
            fragment.requireContext(),
            block = ReportUserSheetItems(fragment, user),
            callback = ProfileActionsCallback(fragment, user)
        ).show()
    }
}
