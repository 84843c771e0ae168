// Stand-in for com.daasuu.ei (EasingInterpolator), which no registry serves: the easing curves the
// project names, as an android.view.animation.Interpolator.
package com.daasuu.ei

import android.view.animation.Interpolator

/** Easing curves; BACK_* overshoot past the ends by the usual back constant. */
enum class Ease {
    LINEAR, BACK_IN, BACK_OUT, BACK_IN_OUT
}

class EasingInterpolator(private val ease: Ease) : Interpolator {

    override fun getInterpolation(input: Float): Float {
        val s = BACK_OVERSHOOT
        return when (ease) {
            Ease.LINEAR -> input
            Ease.BACK_IN -> input * input * ((s + 1) * input - s)
            Ease.BACK_OUT -> {
                val t = input - 1
                t * t * ((s + 1) * t + s) + 1
            }
            Ease.BACK_IN_OUT -> {
                val s2 = s * 1.525f
                var t = input * 2
                if (t < 1) {
                    0.5f * (t * t * ((s2 + 1) * t - s2))
                } else {
                    t -= 2
                    0.5f * (t * t * ((s2 + 1) * t + s2) + 2)
                }
            }
        }
    }

    private companion object {
        const val BACK_OVERSHOOT = 1.70158f
    }
}
