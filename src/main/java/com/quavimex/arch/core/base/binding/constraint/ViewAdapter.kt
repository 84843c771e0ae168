/*
 * Binding adapter that applies a bound ConstraintSet to a ConstraintLayout with an animated
 * transition.
 */
package com.quavimex.arch.core.base.binding.constraint

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.databinding.BindingAdapter
import androidx.transition.TransitionManager
import timber.log.Timber

@BindingAdapter("constraintSet")
fun updateConstraintSet(view: ConstraintLayout, constraintSet: ConstraintSet?) {
    Timber.tag("updateConstraintSet").d(constraintSet.toString())
    // A null set is only logged, and the layout keeps its current constraints.
    constraintSet?.let {
        // The transition must start before applyTo so the constraint change is animated.
        TransitionManager.beginDelayedTransition(view)
        constraintSet.applyTo(view)
    }
}
