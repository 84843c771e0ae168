/*
 * Renders each option's key in a checkable tag row, marking it when checkedList, which a subclass
 * supplies, holds that option. The mark is recomputed on each bind, so the subclass must trigger a
 * rebind for a changed selection to appear.
 */
package com.belvatix.module.account.ui.adapter

import android.widget.CheckedTextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavimex.arch.core.data.MustacheData
import com.belvatix.module.account.R

abstract class SelectTagsAdapter :
    BaseQuickAdapter<MustacheData, BaseViewHolder>(R.layout.account_fill_select_tag_item) {

    abstract val checkedList: List<MustacheData>

    override fun convert(holder: BaseViewHolder, item: MustacheData) {
        holder.getView<CheckedTextView>(R.id.checked_text_view).apply {
            text = item.key
            // Matching uses MustacheData equality, so checked entries must equal the data items.
            isChecked = checkedList.contains(item)
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        (recyclerView.itemAnimator as? SimpleItemAnimator)?.let {
            it.supportsChangeAnimations = false
        }
    }
}
