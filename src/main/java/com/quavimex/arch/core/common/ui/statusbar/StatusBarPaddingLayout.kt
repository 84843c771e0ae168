/*
 * A frame layout that reserves room for the status bar by setting its top padding to the status
 * bar height.
 */
package com.quavimex.arch.core.common.ui.statusbar

import android.content.Context
import android.util.AttributeSet

import com.quavimex.arch.core.common.ext.getStatusBarHeight
import com.qmuiteam.qmui.layout.QMUIFrameLayout

class StatusBarPaddingLayout @JvmOverloads constructor(
    context: Context,
    attributes: AttributeSet ? = null,
    defStyleAttr: Int = 0
    ): QMUIFrameLayout(context, attributes, defStyleAttr) {

    override fun onFinishInflate() {
        super.onFinishInflate()
        // This runs after inflation, so any top padding set in XML is replaced, not added to. The
        // left, right and bottom padding are kept.
        this.setPadding(paddingLeft, getStatusBarHeight(context), paddingRight, paddingBottom)
    }
}
