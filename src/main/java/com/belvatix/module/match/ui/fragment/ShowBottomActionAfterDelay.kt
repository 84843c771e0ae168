/*
 * Suspends for 250 ms, then starts the bottom action container animation with true and a no-op end
 * callback; cancelling the coroutine during the delay skips the animation.
 */
package com.belvatix.module.match.ui.fragment

import kotlinx.coroutines.delay

internal suspend fun CardStackV2Fragment.showBottomActionAfterDelay() {
    delay(250)
    startBottomActionContainerAnim(true, IgnoreAnimationEnd)
}
