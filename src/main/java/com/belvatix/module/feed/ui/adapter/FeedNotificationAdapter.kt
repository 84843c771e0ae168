package com.belvatix.module.feed.ui.adapter

import android.widget.ImageView
import androidx.core.view.isVisible
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavimex.arch.core.common.ext.load
import com.belvatix.api.feed.FeedNotificationModel
import com.belvatix.api.feed.FeedNotifyType
import com.belvatix.module.feed.R

/**
 * The feed notifications: who, when, what they did (a like, or the text of a comment or reply) and
 * the post it was about, shown by its first photo or else its text.
 */
class FeedNotificationAdapter :
    BaseQuickAdapter<FeedNotificationModel, BaseViewHolder>(R.layout.feed_notification_item) {

    override fun convert(holder: BaseViewHolder, item: FeedNotificationModel) {
        holder.getView<ImageView>(R.id.feed_avatar_iv).load(item.icon.ifBlank { item.photo }) {
            placeholder(R.drawable.res_user_placeholder)
            error(R.drawable.res_user_placeholder)
        }
        holder.setText(R.id.feed_username_text, item.username)
        holder.setText(R.id.feed_time_text, item.notifyDt)
        val isLike = item.notifyType == FeedNotifyType.Like.ordinal
        holder.setGone(R.id.feed_like_text, !isLike)
        holder.setGone(R.id.feed_comment_text, isLike)
        holder.setText(R.id.feed_comment_text, item.notifyContent?.content ?: "")
        val photo = item.feedPhoto?.firstOrNull()?.smallPicture
        holder.getView<ImageView>(R.id.feed_content_photo_iv).apply {
            isVisible = photo != null
            if (photo != null) load(photo)
        }
        holder.setGone(R.id.feed_content_text, photo != null)
        holder.setText(R.id.feed_content_text, item.content)
    }
}
