/*
 * Animator callback that, when invoked, asks the fragment's view model to follow the given
 * profile.
 */
package com.belvatix.module.match.ui.fragment

import android.animation.Animator
import com.quavimex.arch.core.data.account.model.UserProfileModel

internal class FollowAfterAnim(
    private val owner: CardStackV2Fragment,
    private val model: UserProfileModel
) : (Animator) -> Unit {
    override fun invoke(animator: Animator) {
        owner.viewModel.follow(model)
    }
}
