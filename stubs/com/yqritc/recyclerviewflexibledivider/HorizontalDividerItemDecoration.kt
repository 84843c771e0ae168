// Stand-in for com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration (not served):
// a line under each item of a vertical list, inset by the left and right margins.
package com.yqritc.recyclerviewflexibledivider

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws a line of size pixels under each item, across the list inside its padding, inset by the
 * margin provider's left and right values for that item; both default to zero.
 */
class HorizontalDividerItemDecoration private constructor(builder: Builder) :
    FlexibleDividerDecoration(builder) {

    interface MarginProvider {
        fun dividerLeftMargin(position: Int, parent: RecyclerView): Int
        fun dividerRightMargin(position: Int, parent: RecyclerView): Int
    }

    private val marginProvider: MarginProvider = builder.marginProvider

    class Builder(context: Context) : FlexibleDividerDecoration.Builder<Builder>(context) {
        internal var marginProvider: MarginProvider = fixedMargins(0, 0)

        fun margin(leftMargin: Int, rightMargin: Int): Builder = marginProvider(fixedMargins(leftMargin, rightMargin))

        fun marginProvider(provider: MarginProvider): Builder = apply { marginProvider = provider }

        fun build() = HorizontalDividerItemDecoration(this)

        private fun fixedMargins(left: Int, right: Int) = object : MarginProvider {
            override fun dividerLeftMargin(position: Int, parent: RecyclerView) = left
            override fun dividerRightMargin(position: Int, parent: RecyclerView) = right
        }
    }

    override fun setOffset(outRect: Rect) {
        outRect.set(0, 0, 0, size)
    }

    override fun dividerBounds(position: Int, parent: RecyclerView, child: View, bounds: Rect) {
        val lp = child.layoutParams as RecyclerView.LayoutParams
        val top = child.bottom + lp.bottomMargin + child.translationY.toInt()
        bounds.set(
            parent.paddingLeft + marginProvider.dividerLeftMargin(position, parent),
            top,
            parent.width - parent.paddingRight - marginProvider.dividerRightMargin(position, parent),
            top + size
        )
    }
}
