/*
 * Handles the follow button for the top card: it reads the adapter's first item, shows a tip
 * dialog until that tip is acknowledged, and otherwise starts the bottom container animation that
 * leads on to FollowAnimStart.
 */
package com.belvatix.module.match.ui.fragment

import android.view.View
import com.quavimex.arch.core.common.ui.dialog.CupertinoDialogBuilder
import com.quavimex.arch.core.data.cache.AppCache
import com.belvatix.module.match.R

internal class FollowClick(private val owner: CardStackV2Fragment) : (View) -> Unit {
    override fun invoke(target: View) {
        // Does nothing when the adapter has no first item.
        val model = owner.adapter.getItem(0) ?: return
        // The first follow only shows an explanation dialog.
        if (!AppCache.firstFollowTips) {
            val builder = CupertinoDialogBuilder(owner.requireContext())
            builder.setMessage(R.string.res_card_first_follow_tips)
            // The tip flag is set only from this OK action, so the tip shows again on each tap
            // until it is pressed.
            builder.addCupertinoAction(R.string.button_ok) { dialog, _ ->
                AppCache.firstFollowTips = true
                dialog.dismiss()
            }
            builder.show()
            return
        }
        owner.startBottomActionContainerAnim(false, FollowAnimStart(owner, target, model))
    }
}
