/*
 * Lists the topics found for the word being typed, each with its post count. Its diff rules match
 * topics by name and compare whole models for content changes.
 */
package com.belvatix.module.feed.ui.adapter

import androidx.recyclerview.widget.DiffUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belvatix.api.feed.TopicModel
import com.belvatix.module.feed.R

/**
 * The topics found for the '#' word being typed in the post screen, with their post counts.
 */
class FeedTopicsAdapter :
    BaseQuickAdapter<TopicModel, BaseViewHolder>(R.layout.feed_post_topic_item) {

    init {
        setDiffCallback(object : DiffUtil.ItemCallback<TopicModel>() {
            // Two models with the same topic string count as the same item even if their counts
            // differ.
            override fun areItemsTheSame(oldItem: TopicModel, newItem: TopicModel) =
                oldItem.topic == newItem.topic

            // A changed count makes the whole model unequal, so the row is redrawn.
            override fun areContentsTheSame(oldItem: TopicModel, newItem: TopicModel) =
                oldItem == newItem
        })
    }

    override fun convert(holder: BaseViewHolder, item: TopicModel) {
        holder.setText(R.id.feed_topic_name_text, "#" + item.topic)
        holder.setText(R.id.feed_topic_post_count_text, item.getPostCountString())
    }
}
