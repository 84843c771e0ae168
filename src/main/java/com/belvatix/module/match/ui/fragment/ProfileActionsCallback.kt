/*
 * Turns a tap on the profile actions sheet into a follow-up dialog for the same user: a report
 * sheet, a block confirmation sheet or the remove-followers sheet. Each follow-up gets its own
 * callback object that makes the view model call, so nothing is sent until the user confirms in
 * the second dialog.
 */
package com.belvatix.module.match.ui.fragment

import com.quavimex.arch.core.common.ui.dialog.bottomsheet.BottomListSheetBuilder
import com.quavimex.arch.core.data.account.model.UserProfileModel
import com.belvatix.api.dialog.BottomSheets
import com.belvatix.module.match.R

internal class ProfileActionsCallback(
    private val fragment: CardStackV2Fragment,
    private val user: UserProfileModel
) : (String?, Int) -> Unit {
    override fun invoke(title: String?, index: Int) {
        // Indices follow the item order of ReportUserSheetItems: report, block, remove follower
        when (index) {
            // ReportUserCallback forwards whatever title and index this sheet reports to the view
            // model's report.
            0 -> BottomListSheetBuilder.createReportBottomSheet(
                fragment.requireContext(),
                callback = ReportUserCallback(fragment, user)
            ).show()
            // Blocking needs a second confirmation; its single item, built by BlockSheetItems,
            // routes to BlockUserCallback.
            1 -> BottomListSheetBuilder.createBottomSheetList(
                fragment.requireContext(),
                fragment.getString(R.string.res_block_title),
                fragment.getString(R.string.res_block_message),
                BlockSheetItems(fragment),
                BlockUserCallback(fragment, user)
            ).show()
            // Index 2 only exists when the user's likedMe is non-zero; any other index falls
            // through the when and does nothing.
            2 -> BottomSheets.showRemoveFollowersBottomSheet(
                fragment.requireContext(),
                user,
                block = RemoveFollowCallback(
                    fragment,
                    user
                )
            )
        }
    }
}
