/*
 * Binding adapters for SwipeRefreshLayout that style the spinner, set the refresh listener and
 * support two-way binding of "refreshing". On a user swipe, the listener first fires
 * refreshingAttrChanged so data binding reads isRefreshing back, then calls the bound listener.
 */
package com.quavimex.arch.core.base.binding.refresh

import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingAdapter
import androidx.databinding.InverseBindingListener
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.quavimex.arch.core.R
import com.quavimex.arch.core.common.getDp
import com.qmuiteam.qmui.util.QMUIResHelper

/**
 * 添加一个下拉刷新.
 */
@BindingAdapter(
    value = [
        "refreshListener",
        "refreshingAttrChanged"
    ],
    requireAll = false
)
fun setOnRefreshListener(
    view: SwipeRefreshLayout,
    listener: SwipeRefreshLayout.OnRefreshListener?,
    pageAttrChanged: InverseBindingListener?
) {
    // Color and end offset are set again on every binding, even when both listeners are null.
    view.setColorSchemeColors(QMUIResHelper.getAttrColor(view.context, R.attr.main_color))
    view.setProgressViewEndTarget(true, getDp(64))
    // With both arguments null, the view's refresh listener is cleared.
    val isRefreshListener: SwipeRefreshLayout.OnRefreshListener? =
        if (listener == null && pageAttrChanged == null) null
        else SwipeRefreshLayout.OnRefreshListener {
            // TWO-WAY Data-binding
            pageAttrChanged?.onChange()
            // Runs after onChange, so the bound refreshing value is already true when the callback
            // starts.
            listener?.onRefresh()
        }
    view.setOnRefreshListener(isRefreshListener)
}

/**
 * 设置下拉刷新状态.
 */
@BindingAdapter("refreshing")
fun setRefreshing(view: SwipeRefreshLayout, newValue: Boolean) {
    view.isRefreshing = newValue
}

/**
 * 获取下拉状态
 */
@InverseBindingAdapter(
    attribute = "refreshing",
    event = "refreshingAttrChanged"
)
/**
 * Data binding calls this after refreshingAttrChanged fires, to copy the view's current state into
 * the bound field.
 */
fun isRefreshing(view: SwipeRefreshLayout): Boolean {
    return view.isRefreshing
}
