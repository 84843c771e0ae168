package com.belvatix.api.feed

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * A-Z grouping of an ISort list for a list with a letter side bar and a sticky letter header.
 */
class SortUtil {

    /**
     * Gives each item its letter, sorts the list in place with SortComparator ("#" first), marks the
     * first item of each letter as the header and returns the letters in list order.
     */
    fun sortDataList(list: List<ISort>?): List<String> {
        if (list.isNullOrEmpty()) return emptyList()
        list.forEach { it.setIsLetter(false) }
        java.util.Collections.sort(list, SortComparator())
        val letters = ArrayList<String>()
        list.forEach {
            val letter = it.getLetter().orEmpty()
            val first = letters.lastOrNull() != letter
            if (first) letters.add(letter)
            it.setIsLetter(first)
        }
        return letters
    }

    /**
     * Side bar touch: scrolls the list so that the first item of [letter] is at the top.
     */
    fun onChange(index: Int, letter: String, recyclerView: RecyclerView?) {
        val position = findPosition(recyclerView, letter)
        if (position < 0) return
        (recyclerView?.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(position, 0)
    }

    /**
     * List scroll: [letterView] shows the letter of the first visible item; [stickyView] is pushed
     * up by the next letter header as it reaches it.
     */
    fun onScrolled(recyclerView: RecyclerView?, letterView: TextView?, stickyView: View?) {
        val layoutManager = recyclerView?.layoutManager as? LinearLayoutManager ?: return
        val adapter = recyclerView.adapter as? BaseQuickAdapter<*, *> ?: return
        val first = layoutManager.findFirstVisibleItemPosition() - adapter.headerLayoutCount
        val item = adapter.data.getOrNull(first) as? ISort ?: return
        letterView?.text = item.getLetter()
        stickyView ?: return
        val next = adapter.data.getOrNull(first + 1) as? ISort
        val nextView = layoutManager.findViewByPosition(first + 1 + adapter.headerLayoutCount)
        stickyView.translationY = if (next != null && next.getLetter() != item.getLetter() && nextView != null) {
            minOf(0, nextView.top - stickyView.height).toFloat()
        } else 0f
    }

    private fun findPosition(recyclerView: RecyclerView?, letter: String): Int {
        val adapter = recyclerView?.adapter as? BaseQuickAdapter<*, *> ?: return -1
        val index = adapter.data.indexOfFirst { (it as? ISort)?.getLetter() == letter }
        return if (index < 0) -1 else index + adapter.headerLayoutCount
    }
}
