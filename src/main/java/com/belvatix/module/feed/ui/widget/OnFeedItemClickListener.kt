/*
 * Callback for a tapped item in a QMUIBottomSheet, receiving the sheet, item view, position and
 * data.
 */
package com.belvatix.module.feed.ui.widget

import android.view.View
import com.quavimex.arch.core.data.MustacheData
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet

interface OnFeedItemClickListener {
    fun onClick(dialog: QMUIBottomSheet, itemView: View, position: Int, data: MustacheData)
}
