package com.quavimex.mediapicker.ui.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Leaves [padding] px before the first and after the last frame of the trimmer strip, so that
 * every frame can be scrolled under the trim window.
 */
class TrimmerItemDecoration(private val padding: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0
        outRect.left = if (position == 0) padding else 0
        outRect.right = if (position == count - 1) padding else 0
    }
}
