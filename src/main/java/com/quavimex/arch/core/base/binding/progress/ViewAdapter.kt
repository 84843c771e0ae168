/*
 * Forwards the qmui_value and qmui_max_value attributes to the matching QMUIProgressBar setters.
 */
package com.quavimex.arch.core.base.binding.progress

import androidx.databinding.BindingAdapter
import com.qmuiteam.qmui.widget.QMUIProgressBar

@BindingAdapter("qmui_value")
fun setProgressValue(view: QMUIProgressBar, progress: Int) {
    view.setProgress(progress)
}

@BindingAdapter("qmui_max_value")
fun setMaxValue(view: QMUIProgressBar, max: Int) {
    view.setMaxValue(max)
}
