package com.belvatix.module.feed.ui.adapter

import androidx.recyclerview.widget.DiffUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belvatix.module.feed.R

/**
 * The hot topics of the post screen, each shown as its text; a tap adds the topic to the post.
 */
class FeedNormalTopicsAdapter :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.feed_post_normal_topic_item) {

    init {
        setDiffCallback(object : DiffUtil.ItemCallback<String>() {
            override fun areItemsTheSame(oldItem: String, newItem: String) = oldItem == newItem

            override fun areContentsTheSame(oldItem: String, newItem: String) = oldItem == newItem
        })
    }

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.feed_topic_text, item)
    }
}
