/*
 * Chains the follow animations: when the bottom container animation invokes it, it starts the
 * action button animation on the tapped view and hands FollowAfterAnim the same profile as its
 * callback.
 */
package com.belvatix.module.match.ui.fragment

import android.animation.Animator
import android.view.View
import com.quavimex.arch.core.data.account.model.UserProfileModel

internal class FollowAnimStart(
    private val owner: CardStackV2Fragment,
    private val target: View,
    private val model: UserProfileModel
) : (Animator) -> Unit {
    override fun invoke(animator: Animator) {
        owner.startActionButtonAnim(target, FollowAfterAnim(owner, model))
    }
}
