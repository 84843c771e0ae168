/*
 * Callback the recycler binding adapter calls with each scroll's dx and dy.
 */
package com.quavimex.arch.core.base.binding.recycler

import androidx.recyclerview.widget.RecyclerView

fun interface OnScroll {

    fun onScroll(
        recyclerView: RecyclerView,
        dx: Int,
        dy: Int
    )

}
