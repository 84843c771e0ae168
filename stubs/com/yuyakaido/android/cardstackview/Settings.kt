// Stand-in for the settings types of com.yuyakaido.android.cardstackview (CardStackView, not served):
// directions, durations, stacking, swipe methods and the swipe / rewind animation settings.
package com.yuyakaido.android.cardstackview

import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.Interpolator

enum class Direction {
    Left, Right, Top, Bottom;

    companion object {
        @JvmField
        val HORIZONTAL = listOf(Left, Right)

        @JvmField
        val VERTICAL = listOf(Top, Bottom)

        @JvmField
        val FREEDOM = listOf(Left, Right, Top, Bottom)
    }
}

/** Animation lengths in milliseconds. */
enum class Duration(@JvmField val duration: Int) {
    Fast(100), Normal(200), Slow(500)
}

/** Where the cards under the top one peek out: nowhere, or shifted toward that edge. */
enum class StackFrom {
    /**
     * This stub has no combined values such as TopAndLeft or BottomAndRight, which CardStackView's
     * own StackFrom offers.
     */
    None, Top, Bottom, Left, Right
}

enum class SwipeableMethod {
    AutomaticAndManual, Automatic, Manual, None;

    /**
     * This stub has no canSwipeManually(), unlike CardStackView's SwipeableMethod.
     */
    fun canSwipeAutomatically() = this == AutomaticAndManual || this == Automatic
}

class SwipeAnimationSetting private constructor(
    val direction: Direction,
    val duration: Int,
    val interpolator: Interpolator
) {
    class Builder {
        private var direction = Direction.Right
        private var duration = Duration.Normal.duration
        private var interpolator: Interpolator = AccelerateInterpolator()

        fun setDirection(direction: Direction) = apply { this.direction = direction }
        fun setDuration(duration: Int) = apply { this.duration = duration }
        fun setInterpolator(interpolator: Interpolator) = apply { this.interpolator = interpolator }
        fun build() = SwipeAnimationSetting(direction, duration, interpolator)
    }
}

class RewindAnimationSetting private constructor(
    val direction: Direction,
    val duration: Int,
    val interpolator: Interpolator
) {
    class Builder {
        private var direction = Direction.Bottom
        private var duration = Duration.Normal.duration
        private var interpolator: Interpolator = DecelerateInterpolator()

        fun setDirection(direction: Direction) = apply { this.direction = direction }
        fun setDuration(duration: Int) = apply { this.duration = duration }
        fun setInterpolator(interpolator: Interpolator) = apply { this.interpolator = interpolator }
        fun build() = RewindAnimationSetting(direction, duration, interpolator)
    }
}
