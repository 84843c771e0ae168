/*
 * Lists the user feedback calls: toasts, tips dialogs from strings or resource ids, and a loading
 * dialog.
 */
package com.quavimex.arch.core.base

interface IView {

    fun showToast(strRes: Int)

    fun showToast(msg: String)

    fun showTipsDialog(title: String?, message: CharSequence)

    fun showTipsDialog(titleStringResId: Int, messageStringResId: Int)

    fun showLoadingDialog()

    fun dismissLoadingDialog()

}
