package com.belvatix.module.match.ui.fragment

import android.view.animation.AccelerateInterpolator
import android.view.animation.Interpolator

import androidx.databinding.BindingAdapter

import com.yuyakaido.android.cardstackview.CardStackLayoutManager
import com.yuyakaido.android.cardstackview.CardStackView
import com.yuyakaido.android.cardstackview.Direction
import com.yuyakaido.android.cardstackview.Duration
import com.yuyakaido.android.cardstackview.RewindAnimationSetting
import com.yuyakaido.android.cardstackview.SwipeAnimationSetting

@BindingAdapter("swipe")
fun CardStackView.swipeWithDirection(direction: Direction?) {
    // A null direction does nothing, so no card moves.
    direction?.let {
        (layoutManager as CardStackLayoutManager).apply {
            setSwipeAnimationSetting(
                SwipeAnimationSetting.Builder()
                    .setDirection(it)
                    .setDuration(Duration.Normal.duration)
                    .setInterpolator(AccelerateInterpolator() as Interpolator)
                    .build()
            )
            // The setting is stored first so this swipe animates in the bound direction; swiping
            // before setting it would use the earlier setting.
            this@swipeWithDirection.swipe()
        }
    }
}

@BindingAdapter("rewind")
fun CardStackView.rewind(direction: Direction?) {
    direction?.let {
        (layoutManager as CardStackLayoutManager).apply {
            setRewindAnimationSetting(
                RewindAnimationSetting.Builder()
                    .setDirection(it)
                    .setDuration(Duration.Slow.duration)
                    .setInterpolator(AccelerateInterpolator() as Interpolator)
                    .build()
            )
            // Calls the view's own rewind(), not this extension, since Kotlin members win over
            // extensions.
            this@rewind.rewind()
        }
    }
}
