/*
 * Builds the profile actions list: a report item formatted with the username, then block, then
 * optionally remove-followers. This order fixes the indices 0, 1 and 2 that ProfileActionsCallback
 * switches on.
 */
package com.belvatix.module.match.ui.fragment

import com.quavimex.arch.core.common.ui.dialog.bottomsheet.BottomListSheetBuilder
import com.quavimex.arch.core.data.account.model.UserProfileModel
import com.belvatix.module.match.R

internal class ReportUserSheetItems(
    private val fragment: CardStackV2Fragment,
    private val user: UserProfileModel
) : (BottomListSheetBuilder) -> Unit {
    override fun invoke(builder: BottomListSheetBuilder) {
        builder.addItem(fragment.getString(R.string.res_card_report_user_format, user.username))
        builder.addItem(fragment.getString(R.string.res_block))
        // With likedMe of 0 the sheet holds two items, so index 2 never arrives.
        if (user.likedMe != 0) {
            builder.addItem(fragment.getString(R.string.res_follower_remove_followers))
        }
    }
}
