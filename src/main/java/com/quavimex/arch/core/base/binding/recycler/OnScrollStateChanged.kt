/*
 * Callback the recycler binding adapter uses to forward RecyclerView scroll-state changes.
 */
package com.quavimex.arch.core.base.binding.recycler

import androidx.recyclerview.widget.RecyclerView

fun interface OnScrollStateChanged {

    fun onScrollStateChanged(
        recyclerView: RecyclerView,
        newState: Int
    )

}
