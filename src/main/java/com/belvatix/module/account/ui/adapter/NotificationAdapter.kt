/*
 * Binds notification settings as rows, each with a title and an off/on pair of checkable buttons.
 * The pair always shows opposite states, taken from the model's isOn flag. Taps on either button
 * are reported through the adapter's child-click listener. That listener is expected to flip isOn
 * and refresh the row. Rows are divided by thin gray lines inset 20dp on the left.
 */
package com.belvatix.module.account.ui.adapter

import android.widget.CheckedTextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavimex.arch.core.common.getColorEx
import com.quavimex.arch.core.common.getDp
import com.belvatix.module.account.R
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration

class NotificationAdapter :
    BaseQuickAdapter<NotificationModel, BaseViewHolder>(R.layout.account_notification_item) {

    init {
        // Registers both buttons so that their clicks reach the child-click listener instead of
        // the row's item click.
        addChildClickViewIds(R.id.notification_off_btn, R.id.notification_on_btn)
    }

    override fun convert(holder: BaseViewHolder, item: NotificationModel) {
        holder.setText(R.id.notification_title, item.title)
        // Exactly one of the two buttons is checked for any model state.
        holder.getView<CheckedTextView>(R.id.notification_off_btn).isChecked = !item.isOn
        holder.getView<CheckedTextView>(R.id.notification_on_btn).isChecked = item.isOn
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        val itemAnimator = recyclerView.itemAnimator
        if (itemAnimator is SimpleItemAnimator) {
            // Turns off change animations so that refreshing a toggled row does not flash.
            itemAnimator.supportsChangeAnimations = false
        }
        // Adds the divider only once across repeated attachments.
        if (recyclerView.itemDecorationCount == 0) {
            recyclerView.addItemDecoration(
                HorizontalDividerItemDecoration.Builder(context)
                    .size(context.resources.getDimensionPixelSize(R.dimen.divider_height))
                    .color(getColorEx(R.color.gray_1))
                    .margin(getDp(20), 0).build()
            )
        }
    }

}
