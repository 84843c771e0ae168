/*
 * Wraps a non-cancelable QMUI custom dialog showing the loading layout, built once per instance.
 * show is skipped for a finishing or destroyed activity, or while the dialog is already visible.
 */
package com.quavimex.arch.core.common.ui.dialog

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import com.quavimex.arch.core.R
import com.qmuiteam.qmui.widget.dialog.QMUIDialog

/**
 * 加载Loading对话框
 */
class LoadingDialog(private val context: Context) {

    private val innerDialog = QMUIDialog.CustomDialogBuilder(context)
        .setLayout(R.layout.common_loading_dialog)
        .setCancelable(false)
        .setCanceledOnTouchOutside(false)
        .create(R.style.LoadingDialog)

    fun setOnShowListener(listener: DialogInterface.OnShowListener) {
        innerDialog.setOnShowListener(listener)
    }

    fun setOnCancelListener(listener: DialogInterface.OnCancelListener) {
        innerDialog.setOnCancelListener(listener)
        // Registering a cancel listener also makes the dialog cancelable, so the back key can
        // dismiss it. Touching outside stays disabled.
        innerDialog.setCancelable(true)
    }

    fun show() {
        var showIt = true
        // A non-Activity context skips every check, including the isShowing one.
        if (context is Activity) {
            if (context.isDestroyed || context.isFinishing || innerDialog.isShowing) {
                showIt = false
            }
        }
        if (showIt)
            innerDialog.showWithImmersiveCheck()
    }

    fun dismiss() {
        innerDialog.dismiss()
    }
}
