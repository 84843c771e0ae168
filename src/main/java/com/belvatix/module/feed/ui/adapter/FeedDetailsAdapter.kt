/*
 * Shows a post's comments, and under each comment a nested list of its replies drawn with the same
 * row layout. convert fills a comment row through bindRow and gives the nested list a
 * ReplyAdapter, which fills each reply row through the same bindRow. Both kinds of row attach
 * their tap listeners once, when the holder is created, and look up the tapped item at tap time.
 * The update methods find a comment by identity first and then by equality, and add
 * headerLayoutCount before notifying, because data indexes leave out header rows.
 */
package com.belvatix.module.feed.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavimex.arch.core.common.ext.load
import com.belvatix.api.feed.CommentModel
import com.belvatix.api.feed.FeedSendStatus
import com.belvatix.api.feed.ReplyModel
import com.belvatix.module.feed.R
import com.belvatix.module.feed.databinding.FeedDetailsCommentListItemBinding

/**
 * The comments of a post, each with its replies below it in a list of the same rows. A tap on a
 * comment's or a reply's parts goes to onItemChildClick with the comment, the reply (null for the
 * comment itself) and the comment's index in data.
 */
abstract class FeedDetailsAdapter :
    BaseQuickAdapter<CommentModel, BaseViewHolder>(R.layout.feed_details_comment_list_item),
    LoadMoreModule {

    /**
     * For a reply tap, position comes from data.indexOf(comment), so it is -1 if that comment is
     * no longer in data.
     */
    abstract fun onItemChildClick(
        adapter: FeedDetailsAdapter,
        view: View,
        model: CommentModel,
        replyModel: ReplyModel?,
        position: Int
    )

    /**
     * The position is read when the tap happens, not when the row is bound, so a recycled or moved
     * row reports the item it shows now. For example, with one header, adapter position 3 is data
     * index 2.
     */
    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        for (id in CLICK_IDS) {
            viewHolder.getViewOrNull<View>(id)?.setOnClickListener { view ->
                val position = viewHolder.bindingAdapterPosition - headerLayoutCount
                // getOrNull ignores taps whose index falls outside data, such as a holder no
                // longer bound to any position.
                data.getOrNull(position)?.let { onItemChildClick(this, view, it, null, position) }
            }
        }
    }

    override fun convert(holder: BaseViewHolder, item: CommentModel) {
        val binding = FeedDetailsCommentListItemBinding.bind(holder.itemView)
        binding.bindRow(item.avatarPhoto, item.username, item.content, item.commentDt,
            item.likeCount, item.isLiked, item.status, item.isOwner)
        // Comment rows and reply rows both hide this text.
        binding.feedCommentReplyText.isVisible = false

        // Replies are shown only while showReplyList is set, and a null reply list counts as
        // empty.
        val replies = if (item.showReplyList) item.reply.orEmpty() else emptyList()
        binding.feedCommentReplyRv.isVisible = replies.isNotEmpty()
        // Row views are recycled, so the layout manager is set only once, while the adapter below
        // is replaced on every bind.
        if (binding.feedCommentReplyRv.layoutManager == null) {
            binding.feedCommentReplyRv.layoutManager = LinearLayoutManager(context)
        }
        // Each ReplyAdapter holds the comment it was made for, so its taps report that comment
        // even after this row is rebound.
        binding.feedCommentReplyRv.adapter = ReplyAdapter(item, replies)

        // The button loads the next replies, or hides and shows them all once every reply is in.
        binding.feedCommentViewAllReplyBtn.isVisible = item.replyCount > 0
        binding.feedCommentViewReplyDivider.isVisible = item.replyCount > 0
        binding.feedCommentViewReplyListLoading.isVisible = item.loadMoreReplyList
        // For example, with replyCount 5 and all 5 replies loaded and shown, the label reads
        // "hide". With 3 loaded, or with the list hidden, it shows the format string with 5.
        binding.feedCommentViewReplyListBtn.text =
            if (item.reply.orEmpty().size == item.replyCount && item.showReplyList) {
                context.getString(R.string.feed_hide_replies)
            } else {
                context.getString(R.string.feed_view_replies_format, item.replyCount)
            }
    }

    /** Replaces the comment's row (the same object, or an equal one), or puts a new comment first. */
    fun updateOrInsertItem(model: CommentModel) {
        // An identity match comes first, so the exact object is chosen when data holds several
        // equal entries. Equality is only the fallback.
        var index = data.indexOfFirst { it === model }
        if (index < 0) {
            index = data.indexOf(model)
        }
        if (index >= 0) {
            // Storing the new object means later identity lookups find it rather than the old one.
            data[index] = model
            notifyItemChanged(index + headerLayoutCount)
        } else {
            addData(0, model)
        }
    }

    /** Redraws the row of a comment whose likes or replies changed. */
    fun notifyItemChanged(model: CommentModel) {
        // takeIf turns a missing identity match (-1) into null, so the elvis falls through to the
        // equality search.
        val index = data.indexOfFirst { it === model }.takeIf { it >= 0 } ?: data.indexOf(model)
        if (index >= 0) notifyItemChanged(index + headerLayoutCount)
    }

    /** Takes a deleted comment's row away, or redraws the row of a comment that lost a reply. */
    fun delItem(model: CommentModel?, isComment: Boolean) {
        // Elements of data are never null, so a null model matches no row and the method returns
        // at the check below.
        val index = data.indexOfFirst { it === model }.takeIf { it >= 0 } ?: data.indexOf(model)
        if (index < 0) return
        if (isComment) {
            removeAt(index)
        } else {
            // A deleted reply does not remove a row; the comment's row is rebound so it shows the
            // comment's current state.
            notifyItemChanged(index + headerLayoutCount)
        }
    }

    /**
     * Fills the parts shared by comments and replies. isLiked counts as liked only when it equals
     * 1. The count is hidden at zero or below. Any status other than Success or Failure shows the
     * sending text.
     */
    private fun FeedDetailsCommentListItemBinding.bindRow(
        avatar: String, username: CharSequence, content: String, time: String,
        likeCount: Int, isLiked: Int, status: FeedSendStatus, isOwner: Boolean
    ) {
        feedCommentAvatarIv.load(avatar) {
            placeholder(R.drawable.res_user_placeholder)
            error(R.drawable.res_user_placeholder)
        }
        feedCommentUsernameText.text = username
        feedCommentContentText.text = content
        feedCommentTimeText.text = time
        feedCommentLikeBtn.isSelected = isLiked == 1
        feedCommentLikeCountText.isVisible = likeCount > 0
        feedCommentLikeCountText.text = likeCount.toString()
        feedCommentDeleteBtn.isVisible = isOwner
        feedCommentSendStatusText.isVisible = status != FeedSendStatus.Success
        feedCommentSendStatusText.setText(
            if (status == FeedSendStatus.Failure) R.string.feed_comment_send_failed
            else R.string.feed_comment_sending
        )
    }

    /** The replies of one comment, drawn with the comment row's layout. */
    private inner class ReplyAdapter(
        private val comment: CommentModel,
        private val replies: List<ReplyModel>
    ) : RecyclerView.Adapter<ReplyAdapter.ReplyViewHolder>() {

        inner class ReplyViewHolder(val binding: FeedDetailsCommentListItemBinding) :
            RecyclerView.ViewHolder(binding.root)

        override fun getItemCount() = replies.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReplyViewHolder {
            val holder = ReplyViewHolder(
                FeedDetailsCommentListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
            for (id in CLICK_IDS) {
                holder.itemView.findViewById<View>(id)?.setOnClickListener { view ->
                    val reply = replies.getOrNull(holder.bindingAdapterPosition) ?: return@setOnClickListener
                    onItemChildClick(this@FeedDetailsAdapter, view, comment, reply, data.indexOf(comment))
                }
            }
            return holder
        }

        override fun onBindViewHolder(holder: ReplyViewHolder, position: Int) {
            val reply = replies[position]
            with(holder.binding) {
                bindRow(reply.avatarPhoto, reply.usernameEx, reply.content, reply.replyDt,
                    reply.likeCount, reply.isLiked, reply.status, reply.isOwner)
                // Reply rows hide the nested list and the reply controls, so replies never nest a
                // further level.
                feedCommentReplyRv.isVisible = false
                feedCommentReplyText.isVisible = false
                feedCommentViewAllReplyBtn.isVisible = false
                feedCommentViewReplyDivider.isVisible = false
                feedCommentViewReplyListLoading.isVisible = false
            }
        }
    }

    private companion object {
        /**
         * The same ids are wired in comment rows and in reply rows. An id that a row's views lack
         * is skipped by the nullable lookups.
         */
        val CLICK_IDS = intArrayOf(
            R.id.feed_comment_container,
            R.id.feed_comment_like_btn,
            R.id.feed_comment_avatar_iv,
            R.id.feed_comment_delete_btn,
            R.id.feed_comment_view_all_reply_btn,
            R.id.feed_comment_send_status_text
        )
    }
}
