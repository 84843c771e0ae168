/*
 * Linear layout manager that catches exceptions thrown while laying out children and instead posts
 * a full notifyDataSetChanged to its RecyclerView. The view is captured weakly on attach, so
 * holding it here never keeps it alive.
 */
package com.belvatix.module.message.ui.view

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.lang.ref.WeakReference

class TryCatchLinearLayoutManager(context: Context) : LinearLayoutManager(context) {
    override fun onAttachedToWindow(view: RecyclerView) {
        super.onAttachedToWindow(view)
        weakRecyclerView = WeakReference<RecyclerView>(view)
    }


    private var weakRecyclerView: WeakReference<RecyclerView>? = null

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: Exception) {
            // Does nothing if no view was attached yet or it has been collected.
            val rv = weakRecyclerView?.get()
            rv?.post {
                rv.adapter?.let {
                    // A failure in the posted refresh is also swallowed.
                    runCatching {
                        it.notifyDataSetChanged()
                    }
                }
            }
        }
    }
}
