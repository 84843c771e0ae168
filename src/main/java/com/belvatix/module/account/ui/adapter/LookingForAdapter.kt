/*
 * Base list for choosing "looking for" options. Each MustacheData row is drawn as a
 * CheckedTextView that shows its key. A row is ticked when its item appears in checkedList, which
 * a subclass must provide. Rows are separated by transparent 15dp gaps instead of visible lines.
 */
package com.belvatix.module.account.ui.adapter

import android.widget.CheckedTextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavimex.arch.core.common.getDp
import com.quavimex.arch.core.data.MustacheData
import com.belvatix.module.account.R
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration

abstract class LookingForAdapter :
    BaseQuickAdapter<MustacheData, BaseViewHolder>(R.layout.account_looking_for_item) {

    /**
     * Read on every bind, so the subclass should refresh the affected rows after changing this
     * list.
     */
    abstract val checkedList: List<MustacheData>

    override fun convert(holder: BaseViewHolder, item: MustacheData) {
        val tvLookingForText = holder.getView<CheckedTextView>(R.id.tvLookingForText)
        tvLookingForText.text = item.key
        tvLookingForText.isChecked = checkedList.contains(item)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        val itemAnimator = recyclerView.itemAnimator
        if (itemAnimator is SimpleItemAnimator) {
            // Turns off change animations so that toggling a row's check state does not flash.
            itemAnimator.supportsChangeAnimations = false
        }
        // Checking for existing decorations keeps repeated attachment from adding a second spacer.
        if (recyclerView.itemDecorationCount == 0) {
            recyclerView.addItemDecoration(
                HorizontalDividerItemDecoration.Builder(recyclerView.context)
                    .size(getDp(15))
                    .color(0x00000000)
                    .build()
            )
        }
    }

}
