/*
 * Shows the users suggested in one feed row, one item each, inside a row of the feed. Taps on the
 * avatar and on the two buttons reach the outer code through BaseQuickAdapter's child click
 * handling, which the init block sets up together with the diff rules.
 */
package com.belvatix.module.feed.ui.adapter

import androidx.recyclerview.widget.DiffUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavimex.arch.core.common.ext.load
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2
import com.belvatix.api.feed.FeedSuggestUser
import com.belvatix.module.feed.R

/**
 * The suggested users of one feed row, side by side: avatar, name, gender and age, a follow and a
 * remove button. The taps go to the row's child click listener.
 */
class FeedSuggestedListItemAdapter(data: MutableList<FeedSuggestUser>) :
    BaseQuickAdapter<FeedSuggestUser, BaseViewHolder>(R.layout.feed_list_suggested_list_item, data) {

    /**
     * Only these ids send taps to the child click listener; a tap anywhere else on the item is not
     * routed there.
     */
    init {
        addChildClickViewIds(
            R.id.feed_user_avatar_image,
            R.id.feed_follow_suggested_user_btn,
            R.id.feed_del_suggested_user_btn
        )
        setDiffCallback(object : DiffUtil.ItemCallback<FeedSuggestUser>() {
            // Items are matched by userId, so a user whose other fields change is redrawn in place
            // rather than removed and added again.
            override fun areItemsTheSame(oldItem: FeedSuggestUser, newItem: FeedSuggestUser) =
                oldItem.userId == newItem.userId

            override fun areContentsTheSame(oldItem: FeedSuggestUser, newItem: FeedSuggestUser) =
                oldItem == newItem
        })
    }

    override fun convert(holder: BaseViewHolder, item: FeedSuggestUser) {
        // photo may be null, in which case a null address is passed to load.
        holder.getView<QMUIRadiusImageView2>(R.id.feed_user_avatar_image).load(item.photo?.smallPicture) {
            placeholder(R.drawable.res_user_placeholder)
            error(R.drawable.res_user_placeholder)
        }
        holder.setText(R.id.feed_username_text, item.username)
        holder.setText(R.id.feed_userinfo_text, item.getGenderAndAge())
    }
}
