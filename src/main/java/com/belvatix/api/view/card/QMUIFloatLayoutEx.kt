package com.belvatix.api.view.card

import android.content.Context
import android.util.AttributeSet
import com.qmuiteam.qmui.widget.QMUIFloatLayout

/**
 * QMUIFloatLayout that tells how many of its children the last measure fitted within maxLines,
 * so a "more" button can show when some are cut off.
 */
class QMUIFloatLayoutEx @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : QMUIFloatLayout(context, attrs, defStyleAttr) {

    /**
     * Children laid out by the last measure; equal to childCount when nothing is cut off.
     */
    val measuredChildCount: Int
        get() = measuredChildCountField.getInt(this)

    private companion object {
        // QMUIFloatLayout keeps this count private.
        val measuredChildCountField = QMUIFloatLayout::class.java.getDeclaredField("measuredChildCount")
            .apply { isAccessible = true }
    }
}
