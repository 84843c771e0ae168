package com.belvatix.api.view.card

import android.content.Context
import android.util.AttributeSet
import com.qmuiteam.qmui.widget.QMUIFloatLayout

/**
 * Flow layout of the profile detail rows: tags wrap onto new lines as QMUIFloatLayout lays them
 * out.
 */
class CustomFloatLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : QMUIFloatLayout(context, attrs, defStyleAttr)
