// Stand-in for com.yqritc.recyclerviewflexibledivider.VerticalDividerItemDecoration (not served): a
// line to the right of each item of a horizontal list, as tall as the item.
package com.yqritc.recyclerviewflexibledivider

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class VerticalDividerItemDecoration private constructor(builder: Builder) :
    FlexibleDividerDecoration(builder) {

    class Builder(context: Context) : FlexibleDividerDecoration.Builder<Builder>(context) {
        fun build() = VerticalDividerItemDecoration(this)
    }

    override fun setOffset(outRect: Rect) {
        outRect.set(0, 0, size, 0)
    }

    override fun dividerBounds(position: Int, parent: RecyclerView, child: View, bounds: Rect) {
        val lp = child.layoutParams as RecyclerView.LayoutParams
        val left = child.right + lp.rightMargin + child.translationX.toInt()
        bounds.set(left, child.top - lp.topMargin, left + size, child.bottom + lp.bottomMargin)
    }
}
