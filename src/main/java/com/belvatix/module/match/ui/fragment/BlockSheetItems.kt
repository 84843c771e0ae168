/*
 * Fills the block confirmation sheet with a single block item, so any tap on it reaches the paired
 * BlockUserCallback.
 */
package com.belvatix.module.match.ui.fragment

import com.quavimex.arch.core.common.ui.dialog.bottomsheet.BottomListSheetBuilder
import com.belvatix.module.match.R

internal class BlockSheetItems(private val fragment: CardStackV2Fragment) : (BottomListSheetBuilder) -> Unit {
    override fun invoke(builder: BottomListSheetBuilder) {
        builder.addItem(fragment.getString(R.string.res_block))
    }
}
