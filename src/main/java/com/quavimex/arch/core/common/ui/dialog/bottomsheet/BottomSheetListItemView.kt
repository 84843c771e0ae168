/*
 * Shows one bottom sheet row as a single centered text view filling a layout with a fixed
 * background colour and press-to-fade feedback; render copies the model's text, colour and
 * typeface onto that text view.
 */
package com.quavimex.arch.core.common.ui.dialog.bottomsheet

import android.content.Context
import android.view.Gravity
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.quavimex.arch.core.common.getDp
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.layout.QMUIConstraintLayout

class BottomSheetListItemView(
    context: Context,
    private val hasTop: Boolean,
    private val backgroundColor: Int
) : QMUIConstraintLayout(context) {

    private val mTextView = QMUIAlphaTextView(context)
    private val mItemHeight = getDp(55)
    private val mRadius = getDp(10)

    init {
        setChangeAlphaWhenPress(true)
        setBackgroundColor(backgroundColor)
        mTextView.id = generateViewId()
        mTextView.textSize = 18f
        mTextView.gravity = Gravity.CENTER
        addView(mTextView, ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT))
    }

    fun render(itemModel: BottomSheetListItemModel, isChecked: Boolean) {
        mTextView.text = itemModel.text
        mTextView.setTextColor(itemModel.textColor)
        // A null typeface keeps the current one, so a reused row retains the last typeface it was
        // given.
        itemModel.typeface?.let { mTextView.typeface = it }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Forces an exact 55dp height whatever the parent allows; width is measured with the
        // parent's spec unchanged.
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(mItemHeight, View.MeasureSpec.EXACTLY))
    }

}
