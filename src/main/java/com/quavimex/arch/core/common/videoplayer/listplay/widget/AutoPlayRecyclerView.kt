/*
 * Picks the most visible list item each time scrolling stops or a layout happens while idle, and
 * makes it the only active one: the previous item is deactivated before the new one is activated.
 * The inner calculator reads this view's adapter, which must be an ItemsProvider, and its
 * LinearLayoutManager. It remembers the active item, view and position between calls, so only a
 * change of winner triggers deactivate and setActive. While the list is dragged or settling,
 * nothing changes.
 */
package com.quavimex.arch.core.common.videoplayer.listplay.widget

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quavimex.arch.core.common.videoplayer.listplay.calculator.ListItemsVisibilityCalculator
import com.quavimex.arch.core.common.videoplayer.listplay.items.ListItem
import com.quavimex.arch.core.common.videoplayer.listplay.scroll.ItemsProvider

/**
 * A RecyclerView whose adapter is an ItemsProvider: when scrolling stops, the most visible
 * ListItem is made active (it starts playing) and the one active before is deactivated.
 */
class AutoPlayRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    /**
     * An inner class, so the calculator reads this view's current adapter and layoutManager on
     * each call.
     */
    private val calculator = MostVisibleItemCalculator()

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        // Dragging and settling go to onScrolled, which does nothing; only the idle state makes
        // the choice.
        if (state == SCROLL_STATE_IDLE) calculator.onScrollStateIdle() else calculator.onScrolled(state)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // A layout while idle, such as the first one or one after new data, fires no scroll state,
        // so the choice is made here too.
        if (scrollState == SCROLL_STATE_IDLE) calculator.onScrollStateIdle()
    }

    private inner class MostVisibleItemCalculator : ListItemsVisibilityCalculator {
        /**
         * These three fields are set together and cleared together; activePosition NO_POSITION
         * means no item is active.
         */
        private var activeItem: ListItem? = null
        private var activePosition = NO_POSITION
        private var activeView: View? = null

        override fun onScrollStateIdle() {
            val provider = adapter as? ItemsProvider ?: return
            val layoutManager = layoutManager as? LinearLayoutManager ?: return
            val first = layoutManager.findFirstVisibleItemPosition()
            val last = layoutManager.findLastVisibleItemPosition()
            if (first == NO_POSITION) return
            var bestPosition = NO_POSITION
            var bestPercent = 0
            // The range stops at listItemSize() - 1, so positions past the provider's items are
            // skipped; with a size of 0 the range is empty.
            for (position in first..minOf(last, provider.listItemSize() - 1)) {
                if (provider.getListItem(position) == null) continue
                val view = layoutManager.findViewByPosition(position) ?: continue
                val percent = visibilityPercents(view)
                // The comparison is strict, so ties go to the earlier position and a 0% item never
                // wins: percents 60, 100, 100 at positions 3, 4, 5 pick 4.
                if (percent > bestPercent) {
                    bestPercent = percent
                    bestPosition = position
                }
            }
            // If the same item still wins, nothing happens, so an item that is playing is not
            // restarted.
            if (bestPosition == activePosition && activeItem != null) return
            activeItem?.let { item -> activeView?.let { item.deactivate(it, activePosition) } }
            activeItem = null
            activeView = null
            activePosition = NO_POSITION
            // If no item is more than 0% visible, none stays active.
            if (bestPosition == NO_POSITION) return
            val item = provider.getListItem(bestPosition) ?: return
            val view = layoutManager.findViewByPosition(bestPosition) ?: return
            activeItem = item
            activeView = view
            activePosition = bestPosition
            item.setActive(view, bestPosition)
        }

        override fun onScrolled(scrollState: Int) {
            // The active item keeps playing while the list moves; the choice is made when it stops.
        }

        private fun visibilityPercents(view: View): Int {
            val rect = Rect()
            // getLocalVisibleRect returns false when no part of the view is on screen; a zero
            // height would divide by zero.
            if (!view.getLocalVisibleRect(rect) || view.height == 0) return 0
            // This is integer percent: a 400 px view with 300 px showing gives 300 * 100 / 400 =
            // 75.
            return rect.height() * 100 / view.height
        }
    }
}
