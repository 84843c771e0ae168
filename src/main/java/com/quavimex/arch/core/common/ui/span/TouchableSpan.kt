/*
 * A clickable text span whose colors default to white, and half-alpha of the normal color when
 * pressed, that forwards taps to the given lambda.
 */
package com.quavimex.arch.core.common.ui.span

import android.view.View

import com.quavimex.arch.core.R
import com.quavimex.arch.core.common.getColorEx
import com.qmuiteam.qmui.span.QMUITouchableSpan
import com.qmuiteam.qmui.util.QMUIColorHelper

class TouchableSpan constructor(
    normalTextColor: Int = getColorEx(R.color.white),
    pressedTextColor: Int = QMUIColorHelper.setColorAlpha(normalTextColor, 0.5f),
    isNeedUnderline: Boolean = true,
    private val onClick: () -> Unit
) : QMUITouchableSpan(normalTextColor, pressedTextColor, 0, 0) {

    init {
        // Underlining stays on unless the caller passes false.
        setIsNeedUnderline(isNeedUnderline)
    }

    /**
     * Runs only onClick.
     */
    override fun onSpanClick(widget: View) {
        onClick.invoke()
    }
}
