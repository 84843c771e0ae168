/*
 * No-op animator callback, passed where an end-of-animation listener is required.
 */
package com.belvatix.module.match.ui.fragment

import android.animation.Animator

internal object IgnoreAnimationEnd : (Animator) -> Unit {
    override fun invoke(animator: Animator) {
    }
}
