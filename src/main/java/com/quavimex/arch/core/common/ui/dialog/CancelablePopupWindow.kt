/*
 * Declares a PopupWindow subclass whose dismiss override passes straight through to PopupWindow.
 */
package com.quavimex.arch.core.common.ui.dialog

import android.content.Context
import android.widget.PopupWindow

/**
 * 可以取消的PopupWindow
 */
class CancelablePopupWindow(context: Context) : PopupWindow(context) {

    override fun dismiss() {
        super.dismiss()
    }
}
