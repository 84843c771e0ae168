/*
 * Binds total, shown and selected counts to an InfiniteCirclePageIndicator.
 */
package com.quavimex.arch.core.base.binding.indicator

import androidx.databinding.BindingAdapter
import com.quavimex.arch.core.common.ui.indicator.InfiniteCirclePageIndicator

@BindingAdapter(
    "android:total_count",
    "android:show_count",
    "android:selected_index",
    requireAll = true
)
fun setIndicatorCount(
    view: InfiniteCirclePageIndicator,
    totalCount: Int,
    showCount: Int,
    selectedIndex: Int
) {
    // Counts are set only on the first binding; later changes to totalCount or showCount are
    // ignored, and only the selection updates.
    if (!view.hasInit()) {
        view.setCount(totalCount, showCount, selectedIndex)
    } else {
        view.setCurrentSelected(selectedIndex)
    }
}
