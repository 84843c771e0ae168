/*
 * Adapter for the activity page's notification rows, built on BaseQuickAdapter with load-more
 * support. convert decides what a row shows by comparing notifyType to FeedNotifyType ordinals and
 * by reading the integer flags isRead and isFollowed, where 0 means false. The follow button is
 * registered as a child click view so the owner can handle its taps. After a change, the owner
 * calls notifyItemChanged(item) or removeIf, and unReadCount reads the current data.
 */
package com.belvatix.module.message.ui.adapter

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavimex.arch.core.common.ext.load
import com.belvatix.api.feed.FeedNotificationModel
import com.belvatix.api.feed.FeedNotifyType
import com.belvatix.module.message.R

/**
 * Activity page of the messages tab: likes, replies, comments on the user's posts and new
 * followers. A follower row shows a follow-back button until followed; other rows show the post's
 * first photo. Unread rows carry a dot.
 */
class ActivityAdapter :
    BaseQuickAdapter<FeedNotificationModel, BaseViewHolder>(R.layout.message_activity_notification_item),
    LoadMoreModule {

    init {
        // Without this registration, the item child click listener is never called for the follow
        // button.
        addChildClickViewIds(R.id.feed_follow_btn)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        // With change animations off, notifyItemChanged rebinds a row in place instead of
        // cross-fading it.
        super.onAttachedToRecyclerView(recyclerView)
        (recyclerView.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
    }

    override fun convert(holder: BaseViewHolder, item: FeedNotificationModel) {
        // notifyType is an int compared with the enum ordinal, so reordering FeedNotifyType
        // changes which rows count as follow rows.
        val isFollow = item.notifyType == FeedNotifyType.Follow.ordinal
        // Falls back to photo when icon is blank.
        holder.getView<ImageView>(R.id.feed_avatar_iv).load(item.icon.ifBlank { item.photo }) {
            placeholder(R.drawable.res_user_placeholder)
        }
        holder.setText(R.id.feed_username_text, item.usernameEx)
        holder.setText(R.id.feed_like_text, actionText(item))
        holder.setText(R.id.feed_time_text, item.notifyDt)
        // The dot shows only while isRead is 0, the same test unReadCount uses.
        holder.setGone(R.id.feed_unread_iv, item.isRead != 0)
        // The button shows only on a follow row not yet followed back. A follow row with
        // isFollowed 0 shows it; isFollowed 1, or a like row, hides it.
        holder.setGone(R.id.feed_follow_btn, !isFollow || item.isFollowed != 0)
        val photo = item.feedPhoto?.firstOrNull()
        // Hidden on follow rows, and whenever feedPhoto is null or empty.
        holder.setGone(R.id.feed_content_photo_container, isFollow || photo == null)
        // Both views are reset to gone on every bind because holders are recycled.
        holder.setGone(R.id.feed_no_porn_bg, true)
        holder.setGone(R.id.feed_no_porn_image, true)
        // The photo loads only when the container above was left visible.
        if (!isFollow && photo != null) {
            holder.getView<ImageView>(R.id.feed_content_photo_iv).load(photo.photo) {
                placeholder(R.drawable.res_feed_placeholder)
            }
        }
    }

    /**
     * Likes and follows use fixed strings. Every other type shows contentSpan, falling back to
     * plain content.
     */
    private fun actionText(item: FeedNotificationModel): CharSequence = when (item.notifyType) {
        FeedNotifyType.Like.ordinal -> context.getString(R.string.message_activity_like)
        FeedNotifyType.Follow.ordinal -> context.getString(R.string.message_activity_follow)
        else -> item.contentSpan ?: item.content
    }

    fun notifyItemChanged(item: FeedNotificationModel) {
        val position = getItemPosition(item)
        if (position >= 0) {
            // getItemPosition returns an index into data. Adding the header count turns it into an
            // adapter position, and a missing item (negative) is skipped.
            notifyItemChanged(position + headerLayoutCount)
        }
    }

    fun removeIf(predicate: (FeedNotificationModel) -> Boolean) {
        // Filtering into a new list first means remove never changes data while it is being
        // iterated. Each removal notifies separately.
        data.filter(predicate).forEach { remove(it) }
    }

    /**
     * Rows not yet read.
     */
    fun unReadCount(): Int = data.count { it.isRead == 0 }
}
