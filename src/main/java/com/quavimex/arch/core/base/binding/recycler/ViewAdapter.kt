/*
 * Maps four RecyclerView attributes straight onto their setters and merges two optional scroll
 * callbacks into one OnScrollListener. The listener is kept in a view tag, so rebinding replaces
 * the earlier listener instead of stacking another.
 */
package com.quavimex.arch.core.base.binding.recycler

import androidx.databinding.BindingAdapter
import androidx.databinding.BindingMethod
import androidx.databinding.BindingMethods
import androidx.databinding.adapters.ListenerUtil
import androidx.recyclerview.widget.RecyclerView
import com.quavimex.arch.core.R

@BindingMethods(
    value = [
        BindingMethod(
            type = RecyclerView::class,
            attribute = "android:adapter",
            method = "setAdapter"
        ),
        BindingMethod(
            type = RecyclerView::class,
            attribute = "android:addItemDecoration",
            method = "addItemDecoration"
        ),
        BindingMethod(
            type = RecyclerView::class,
            attribute = "android:layoutManager",
            method = "setLayoutManager"
        ),
        BindingMethod(
            type = RecyclerView::class,
            attribute = "android:scrollToPosition",
            method = "scrollToPosition"
        )
    ]
)
object ViewAdapter {

    @BindingAdapter(
        value = [
            "android:onScroll",
            "android:onScrollStateChanged"
        ],
        requireAll = false
    )
    /**
     * Data binding calls adapters as static methods, so the object member needs JvmStatic.
     */
    @JvmStatic
    fun setOnScroll(
        view: RecyclerView,
        scrollListener: OnScroll?,
        scrollStateListener: OnScrollStateChanged?
    ) {
        // If both callbacks are null, no listener is made; otherwise the wrapper forwards each
        // event only to the callback that is set.
        val newValue = if (scrollListener == null && scrollStateListener == null) null
        else object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                scrollListener?.onScroll(recyclerView, dx, dy)
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                scrollStateListener?.onScrollStateChanged(recyclerView, newState)
            }
        }
        // trackListener stores the new value under this tag id and returns the previous one.
        // Removing that one first keeps at most one listener from this adapter on the view.
        val oldListener = ListenerUtil.trackListener(
            view, newValue, R.id.commonOnScrollListener
        )
        if (oldListener != null) {
            view.removeOnScrollListener(oldListener)
        }
        // Add onScroll if set
        if (newValue != null) {
            view.addOnScrollListener(newValue)
        }
    }
}
