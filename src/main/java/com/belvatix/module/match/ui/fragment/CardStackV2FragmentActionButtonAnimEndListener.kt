/*
 * Once an animation ends, returns a view to a hidden, unmoved state, then passes the animator to a
 * callback.
 */
package com.belvatix.module.match.ui.fragment

import android.animation.Animator
import android.view.View

class CardStackV2FragmentActionButtonAnimEndListener(
    private val action: View,
    private val onEnd: (Animator) -> Unit
) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        // Scale zero hides the view while alpha is set back to one, so a later scale-up shows it
        // fully opaque at its home position.
        action.scaleX = 0F
        action.scaleY = 0F
        action.translationX = 0F
        action.translationY = 0F
        action.alpha = 1F
        onEnd(animation)
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
    }
}
