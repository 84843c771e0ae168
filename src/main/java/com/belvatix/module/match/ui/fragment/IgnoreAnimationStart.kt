/*
 * No-op animator callback for a slot that requires an animation-start listener.
 */
package com.belvatix.module.match.ui.fragment

import android.animation.Animator

internal object IgnoreAnimationStart : (Animator) -> Unit {
    override fun invoke(animator: Animator) {
    }
}
