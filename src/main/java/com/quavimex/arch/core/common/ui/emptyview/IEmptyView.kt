/*
 * Lets callers drive an empty-state view: loading, a message with an action, action progress, a
 * custom view, or hidden.
 */
package com.quavimex.arch.core.common.ui.emptyview

import android.view.View

interface IEmptyView {
    fun showCustomView(): View?

    fun showLoading()

    fun show(iconResId: Int, message: String, button: String, action: () -> Unit)

    fun showActionLoading(show: Boolean)

    fun hide()
}
