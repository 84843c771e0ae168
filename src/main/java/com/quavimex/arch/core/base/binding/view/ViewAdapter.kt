/*
 * Data binding adapters that let layouts set a view's tag, visibility, gone state, an alpha fade
 * and a debounced click listener.
 */
package com.quavimex.arch.core.base.binding.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.SystemClock
import android.view.View
import androidx.databinding.BindingAdapter
import com.quavimex.arch.core.common.ext.lastActionTime
import com.quavimex.arch.core.common.ext.setGone
import com.quavimex.arch.core.common.ext.setVisible
import java.util.concurrent.TimeUnit

@BindingAdapter("android:tag")
fun setViewTag(view: View, tag: Any) {
    view.tag = tag
}

@BindingAdapter("onDebounceClick")
fun onDebounceClick(view: View, listener: View.OnClickListener) {
    view.setOnClickListener { v ->
        val current = SystemClock.uptimeMillis()
        // lastActionTime is one top-level value shared by every view using this adapter, so a
        // click anywhere blocks all such clicks for 500 ms; e.g. last accepted at 1000, a click at
        // 1400 is dropped and one at 1501 passes.
        if (current - lastActionTime > TimeUnit.MILLISECONDS.toMillis(500)) {
            lastActionTime = current
            listener.onClick(v)
        }
    }
}

@BindingAdapter("isVisible")
fun setIsVisible(view: View, isVisible: Boolean) {
    view.setVisible(isVisible)
}

@BindingAdapter("isAnimAlpha")
fun setIsAnimVisible(view: View, isVisible: Boolean) {
    // The last state is stored in the view tag, overwriting any tag set there, so repeated values
    // skip the animation; the first call, with no Boolean tag, always animates.
    val oldIsVisible = view.tag as? Boolean
    if (oldIsVisible == isVisible) return
    val to = if (isVisible) 1f else 0f
    view.tag = isVisible
    view.animate().alpha(to)
        .setDuration(300)
        .setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                view.isClickable = isVisible
            }
        })
        .start()
}

@BindingAdapter("isGone")
fun setIsGone(view: View, isGone: Boolean) {
    view.setGone(isGone)
}
