/*
 * Callback for a tapped sheet item, given the dialog, the item's position, its text and its tag.
 */
package com.quavimex.arch.core.common.ui.dialog.bottomsheet

import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet

interface OnSheetItemClickListener{
    fun onClick(dialog: QMUIBottomSheet, position: Int, text: CharSequence, tag: String)
}
