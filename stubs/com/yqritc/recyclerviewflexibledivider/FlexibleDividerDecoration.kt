// Stand-in for com.yqritc.recyclerviewflexibledivider (RecyclerView-FlexibleDivider), which no registry
// serves: the common part of the horizontal and vertical divider decorations. A divider follows each
// item but the last (unless showLastDivider()), takes room through the item offsets, and is painted
// in the colour the colour provider gives for its item; a fully transparent colour paints nothing.
package com.yqritc.recyclerviewflexibledivider

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class FlexibleDividerDecoration protected constructor(builder: Builder<*>) :
    RecyclerView.ItemDecoration() {

    fun interface ColorProvider {
        fun dividerColor(position: Int, parent: RecyclerView): Int
    }

    protected val size: Int = builder.size
    private val colorProvider: ColorProvider = builder.colorProvider
    private val showLastDivider: Boolean = builder.showLastDivider
    private val paint = Paint()
    private val rect = Rect()

    @Suppress("UNCHECKED_CAST")
    abstract class Builder<B : Builder<B>>(val context: Context) {
        internal var size = DEFAULT_SIZE
        internal var colorProvider = ColorProvider { _, _ -> DEFAULT_COLOR }
        internal var showLastDivider = false

        /** Thickness of the divider in pixels. */
        fun size(size: Int): B = apply { this.size = size } as B

        fun color(color: Int): B = colorProvider { _, _ -> color }

        fun colorProvider(provider: ColorProvider): B = apply { colorProvider = provider } as B

        fun showLastDivider(): B = apply { showLastDivider = true } as B
    }

    private fun hasDivider(position: Int, parent: RecyclerView): Boolean {
        if (position == RecyclerView.NO_POSITION) return false
        val count = parent.adapter?.itemCount ?: 0
        return position < count - 1 || showLastDivider
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (hasDivider(parent.getChildAdapterPosition(view), parent)) setOffset(outRect) else outRect.setEmpty()
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (!hasDivider(position, parent)) continue
            val color = colorProvider.dividerColor(position, parent)
            if (Color.alpha(color) == 0) continue
            dividerBounds(position, parent, child, rect)
            paint.color = color
            c.drawRect(rect, paint)
        }
    }

    /** Room that the divider takes beside its item. */
    protected abstract fun setOffset(outRect: Rect)

    /** Where the divider of the item [child] at [position] lies, in the parent's coordinates. */
    protected abstract fun dividerBounds(position: Int, parent: RecyclerView, child: View, bounds: Rect)

    private companion object {
        const val DEFAULT_SIZE = 2
        const val DEFAULT_COLOR = 0xFFDDDDDD.toInt()
    }
}
