package com.belvatix.module.message.ui.view

import android.content.Context
import android.util.AttributeSet
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout

/**
 * Root of the chat screen; QMUIWindowInsetLayout applies the window insets.
 */
class QMUIWindowInsetLayoutFix @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : QMUIWindowInsetLayout(context, attrs, defStyleAttr)
