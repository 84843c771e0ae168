package com.quavimex.arch.core.common.ui.textview

import android.content.Context
import android.util.AttributeSet
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView

/**
 * The span-touch TextView of the login screens' terms and policy links; QMUISpanTouchFixTextView
 * does the work.
 */
class QMUISpanTouchFixTextView2 @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : QMUISpanTouchFixTextView(context, attrs, defStyleAttr)
