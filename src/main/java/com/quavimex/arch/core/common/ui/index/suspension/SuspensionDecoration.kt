/*
 * Draws grouped-list headers for a RecyclerView from a list of ISuspension entries kept in step
 * with the adapter rows. getItemOffsets reserves mTitleHeight pixels above the first row and above
 * each row whose tag differs from the row before it. onDraw paints a header into each reserved
 * gap. onDrawOver then paints a sticky header for the first visible row and slides it upward as
 * the next group's row reaches it. Row positions are adapter positions minus mHeaderViewCount.
 * mTitleHeight starts at 0, so setTitleHeight must be called before any space or header appears.
 */
package com.quavimex.arch.core.common.ui.index.suspension

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.quavimex.arch.core.common.getSp

class SuspensionDecoration(private val data: List<ISuspension>) : RecyclerView.ItemDecoration() {
    /**
     * title height
     */
    private var mTitleHeight: Int = 0
    /**
     * One paint serves both background and text, so its color is set again before each draw.
     */
    private val mPaint: Paint = Paint()
    /**
     * Reused on every draw to measure the tag text, so no Rect is allocated per frame.
     */
    private val mBounds: Rect = Rect()
    /**
     * background color
     */
    private var mTitleBackgroundColor: Int = Color.WHITE
    /**
     * Count of adapter rows ahead of data. It is subtracted from every position, and nothing here
     * sets it, so it stays 0.
     */
    private var mHeaderViewCount: Int = 0

    /**
     * text color
     */
    private var mTitleColor = Color.BLACK

    fun getHeaderViewCount() = mHeaderViewCount

    init {
        // This is the default text size. setTitleFontSize later replaces it with the raw value it
        // is given.
        mPaint.textSize = 16.getSp().toFloat()
        mPaint.isAntiAlias = true
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val view = parent.getChildAt(i)
            val params = view.layoutParams as RecyclerView.LayoutParams
            // bindingAdapterPosition is -1 for a row with no adapter binding, which leaves a
            // negative index that the check below skips.
            val position = params.bindingAdapterPosition - getHeaderViewCount()

            if (data.isEmpty() || (position > data.size - 1) || (position < 0) || !data[position].isShowSuspension || position <= -1) {
                continue
            }
            // The first row always gets a header, and later rows get one only when the tag
            // changes. For example, tags A, A, B get headers above rows 0 and 2, the same rows
            // getItemOffsets made room for.
            if (position == 0) {
                drawTitleArea(c, left, right, view, params, position)
            } else {
                if (data[position].suspensionTag != data[position - 1].suspensionTag) {
                    drawTitleArea(c, left, right, view, params, position)
                }
            }
        }
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val manager = parent.layoutManager
        if (manager !is LinearLayoutManager) return
        // findFirstVisibleItemPosition returns -1 when nothing is visible, and the bounds check
        // below then returns.
        val position =
            manager.findFirstVisibleItemPosition() - getHeaderViewCount()
        if (data.isEmpty() || (position > data.size - 1) || (position < 0) || !data[position].isShowSuspension) {
            return
        }
        val tag = data[position].suspensionTag
        val holder = parent.findViewHolderForLayoutPosition(getHeaderViewCount() + position)
        // If the first visible row has no attached holder, no sticky header is drawn.
        val view = holder?.itemView ?: return
        // The sticky header must be pushed up when the next row starts a new group and the current
        // row's bottom is above the header's bottom. For example, with a title height of 40, top
        // -70 and height 100, the bottom is at 30, and the canvas shifts by 30 - 40 = -10.
        val needRestore = position + 1 < data.size && tag != data[position + 1]
            .suspensionTag && view.height + view.top < mTitleHeight
        if (needRestore) {
            // save and the matching restore keep the upward shift from leaking into later drawing
            // on this canvas.
            c.save()
            // 上移
            c.translate(0f, (view.height + view.top - mTitleHeight).toFloat())
        }
        mPaint.color = mTitleBackgroundColor
        c.drawRect(
            parent.paddingLeft.toFloat(),
            parent.paddingTop.toFloat(),
            (parent.right - parent.paddingRight).toFloat(),
            parent.paddingTop.toFloat() + mTitleHeight,
            mPaint
        )
        mPaint.color = mTitleColor
        mPaint.getTextBounds(tag, 0, tag.length, mBounds)
        // Text starts at the row's own left padding so the label lines up with the row content.
        c.drawText(
            tag, view.paddingLeft.toFloat(),
            (parent.paddingTop + mTitleHeight - (mTitleHeight / 2 - mBounds.height() / 2)).toFloat(),
            mPaint
        )
        if (needRestore) {
            c.restore()
        }
    }

    /**
     * 条目偏移
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val params = view.layoutParams as RecyclerView.LayoutParams
        // This uses viewLayoutPosition, while onDraw uses bindingAdapterPosition. data must hold
        // an entry for every laid-out position past the header rows, because only the lower bound
        // is checked.
        val position = params.viewLayoutPosition - getHeaderViewCount()
        if (position > -1) {
            val suspension = data[position]
            if (suspension.isShowSuspension) {
                if (position == 0) {
                    // The top inset equals mTitleHeight and is the gap that onDraw later fills
                    // with drawTitleArea.
                    outRect.set(0, mTitleHeight, 0, 0)
                } else {
                    if (suspension.suspensionTag != data[position - 1].suspensionTag) {
                        outRect.set(0, mTitleHeight, 0, 0)
                    }
                }
            }
        }
    }

    /**
     * Every setter returns this, so settings can be chained when the decoration is built.
     */
    fun setTitleHeight(titleHeight: Int): SuspensionDecoration {
        this.mTitleHeight = titleHeight
        return this
    }

    fun setTitleFontSize(textSize: Int): SuspensionDecoration {
        // Takes the value as-is, unlike the init default, which goes through getSp.
        mPaint.textSize = textSize.toFloat()
        return this
    }

    fun setTitleBackgroundColor(color: Int): SuspensionDecoration {
        this.mTitleBackgroundColor = color
        return this
    }

    fun setTitleColor(color: Int): SuspensionDecoration {
        this.mTitleColor = color
        return this
    }

    /**
     * 绘制标题栏信息
     */
    private fun drawTitleArea(
        c: Canvas,
        left: Int,
        right: Int,
        child: View,
        params: RecyclerView.LayoutParams,
        position: Int
    ) {
        // The background fills the band from mTitleHeight above the child's top margin down to
        // that margin, which is the inset that getItemOffsets reserved.
        mPaint.color = mTitleBackgroundColor
        c.drawRect(
            left.toFloat(),
            (child.top - params.topMargin).toFloat() - mTitleHeight,
            right.toFloat(),
            (child.top - params.topMargin).toFloat(),
            mPaint
        )
        mPaint.color = mTitleColor
        mPaint.getTextBounds(
            data[position].suspensionTag,
            0,
            data[position].suspensionTag.length,
            mBounds
        )
        // The baseline is the band bottom minus half the title height plus half the text height.
        // With 40 and 12 that is 14 above the margin, so the text sits centered in the band.
        c.drawText(
            data[position].suspensionTag,
            child.paddingLeft.toFloat(),
            (child.top - params.topMargin).toFloat() - (mTitleHeight.toFloat() / 2 - mBounds.height() / 2),
            mPaint
        )
    }
}
