/*
 * When a show animation ends, re-enables every button in the fragment's actionButtons and then
 * runs the callback; when a hide animation ends, it only runs the callback.
 */
package com.belvatix.module.match.ui.fragment

import android.animation.Animator

class CardStackV2FragmentBottomActionContainerAnimEndListener(
    private val show: Boolean,
    private val fragment: CardStackV2Fragment,
    private val onEnd: (Animator) -> Unit
) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        if (show) {
            fragment.actionButtons.forEach { it.isEnabled = true }
        }
        onEnd(animation)
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
    }
}
