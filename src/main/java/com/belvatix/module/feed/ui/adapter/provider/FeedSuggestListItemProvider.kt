/*
 * Binds one feed row that holds a nested RecyclerView of suggested users. The nested adapter is
 * created on the first bind and then reused, with later binds diffing in the new list. Avatar,
 * follow and delete clicks are passed to the outer adapter's onUserItemChildClick with the whole
 * list, the inner position and the row's position. Follow and delete then drop that user from the
 * nested list, and they also drop the whole row once the list is empty.
 */
package com.belvatix.module.feed.ui.adapter.provider

import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belvatix.api.feed.FeedSuggestUser
import com.belvatix.module.feed.R
import com.belvatix.module.feed.ui.adapter.FeedSuggestedListItemAdapter

class FeedSuggestListItemProvider : FeedBaseItemProvider() {
    override val layoutId: Int
        get() = R.layout.feed_list_suggested_item

    override val itemViewType: Int
        get() = FEED_VIEW_TYPE_SUGGEST_LIST

    /**
     * Runs on every bind, so the click listener is replaced each time and always captures the list
     * bound last.
     */
    override fun convert(holder: BaseViewHolder, item: Any) {
        // Smart-casts item to a list for the rest of the method; only the MutableList type is
        // checked at runtime, not the element type.
        item as MutableList<FeedSuggestUser>
        val rv = holder.getView<RecyclerView>(R.id.feed_suggested_rv)
        // A recycled holder keeps its nested adapter, so setDiffNewData swaps in the new list
        // rather than building a second adapter.
        if (rv.adapter==null){
            rv.adapter = FeedSuggestedListItemAdapter(item)
        }else{
            (rv.adapter as FeedSuggestedListItemAdapter).setDiffNewData(item)
        }
        (rv.adapter as FeedSuggestedListItemAdapter).setOnItemChildClickListener { _, view, position ->
            getAdapter()?.let { adapter ->
                when (view.id) {
                    // Avatar taps are only forwarded; the user stays in the list.
                    R.id.feed_user_avatar_image -> {
                        // holder.adapterPosition is read at click time, so it reflects any rows
                        // removed since the bind.
                        adapter.onUserItemChildClick(
                            adapter, view, item, position, holder.adapterPosition
                        )
                    }
                    R.id.feed_follow_suggested_user_btn -> {
                        adapter.onUserItemChildClick(
                            adapter, view, item, position, holder.adapterPosition
                        )
                        (rv.adapter as FeedSuggestedListItemAdapter).apply {
                            // The user is removed before the emptiness check. For example,
                            // removing the last remaining user leaves data empty, so the row goes
                            // too.
                            removeAt(position)
                            // Drop the whole suggestion row once no users are left
                            if (data.isNullOrEmpty()){
                                adapter.removeAt(holder.adapterPosition)
                            }
                        }
                    }
                    // Handled the same way as follow: forward the click, remove the user, then
                    // drop the row if none are left.
                    R.id.feed_del_suggested_user_btn -> {
                        adapter.onUserItemChildClick(
                            adapter, view, item, position, holder.adapterPosition
                        )
                        (rv.adapter as FeedSuggestedListItemAdapter).apply {
                            removeAt(position)
                            if (data.isNullOrEmpty()){
                                adapter.removeAt(holder.adapterPosition)
                            }
                        }
                    }
                    else -> {
                    }
                }
            }
        }

    }
}
