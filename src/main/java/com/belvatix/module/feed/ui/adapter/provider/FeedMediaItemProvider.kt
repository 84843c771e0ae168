/*
 * Binds one FeedModel into the ordinary feed row: the header, content text with clickable topics,
 * a media area, the like and comment counters, and a preview of the hot comment. The media area
 * shows either a ViewPager2 of photos with a dots indicator or a single ShortVideoView. Which one
 * it shows depends on whether the first photo has a video URL. Video rows take the owning
 * FeedAdapter's play listener and a preload task, so binding relies on getAdapter() returning a
 * FeedAdapter. Like taps go back to FeedAdapter.onFeedItemChildClick.
 */
package com.belvatix.module.feed.ui.adapter.provider

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager2.widget.ViewPager2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.util.getItemView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavimex.arch.core.common.getStringEx
import com.quavimex.arch.core.common.ext.getDateString2
import com.quavimex.arch.core.common.ext.load
import com.quavimex.arch.core.common.ext.loadBlur
import com.quavimex.arch.core.common.ext.visible
import com.quavimex.arch.core.common.ext.withCrossFade
import com.quavimex.arch.core.common.ui.indicator.DotsIndicator
import com.quavimex.arch.core.common.videoplayer.component.ShortVideoView
import com.quavimex.arch.core.data.PhotoActiveStatus
import com.quavimex.arch.core.data.account.model.PhotoModel
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView
import com.belvatix.api.applyDefaultTransition
import com.belvatix.api.navigation
import com.belvatix.api.feed.FeedModel
import com.belvatix.api.feed.TopicSpanHelper
import com.belvatix.module.feed.R
import com.belvatix.module.feed.ui.adapter.AutoPlayViewHolder
import com.belvatix.module.feed.ui.view.LikeView

class FeedMediaItemProvider : FeedBaseItemProvider() {

    override val layoutId: Int = R.layout.feed_list_media_item

    /**
     * Registers this provider for view type 1, the ordinary post row; suggestion lists use type 2.
     */
    override val itemViewType: Int = FEED_VIEW_TYPE_NORMAL

    /**
     * Creates an AutoPlayViewHolder because convert binds nothing for any other holder type, and
     * the video branch stores a play listener on this holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return AutoPlayViewHolder(parent.getItemView(layoutId))
    }

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: Any) {
        // Items that are not a FeedModel are left unbound.
        if (item is FeedModel) {
            if (holder !is AutoPlayViewHolder) {
                return
            }
            // The avatar cross-fades in over the model's own placeholder resource.
            holder.getView<ImageView>(R.id.feed_avatar_iv).load(item.avatarIcon) {
                withCrossFade()
                placeholder(item.avatarPlaceholderResId)
            }
            holder.setText(R.id.feed_username_text, item.username)
            holder.setText(R.id.feed_time_text, item.timeAndDistance)

            // The span is stored on the model, so rebinding the same item reuses it. Tapping a
            // topic opens the topic feed list with that topic name, and does nothing when context
            // is not an Activity.
            if (item.contentSpan == null) {
                item.contentSpan =
                    TopicSpanHelper.getTopicContent(item.content) {
                        (context as? Activity)
                            ?.navigation("/feed/topic_feed_list") {
                                withString("feed_topic_name", it)
                                applyDefaultTransition()
                            }
                    }
            }
            holder.getView<QMUISpanTouchFixTextView>(R.id.feed_content_text).run {
                setMovementMethodDefault()
                text = item.contentSpan
            }
            holder.setText(R.id.feed_location_text, item.getLocationEx() ?: "")
            // The location text is hidden when getLocationEx() returns null or blank.
            holder.setGone(
                R.id.feed_location_text,
                item.getLocationEx().isNullOrBlank()
            )
            holder.setGone(R.id.feed_content_text, item.content.isBlank())
            // The listener is reassigned on every bind so it captures the current item and holder.
            // It forwards only a post with iLiked 0 to the adapter, as a click on the like
            // container, and does nothing otherwise.
            holder.getView<LikeView>(R.id.feed_media_like_view)
                .onLikeListener = onLike@{
                    val feedAdapter = getAdapter() ?: return@onLike
                    if (item.iLiked == 0) {
                        getAdapter()?.onFeedItemChildClick(
                            feedAdapter, holder.getView<View>(R.id.feed_like_container), item, holder.adapterPosition
                        )
                    }
                }

            if (!item.feedPhoto.isNullOrEmpty()) {
                (holder as AutoPlayViewHolder).let {
                    // Cleared first so a recycled holder never keeps the previous row's play
                    // listener; the photo branch leaves it null.
                    it.playListener = null
                    holder.setVisible(R.id.feed_media_container, true)
                    val photos = item.feedPhoto!!
                    // Only the first photo decides the mode: a blank videoUrl shows every photo in
                    // an image pager, otherwise the first photo is shown as a video.
                    if (photos[0].videoUrl.isNullOrBlank()) {
                        (holder.getView<ViewPager2>(R.id.feed_photos_vp).visible() as ViewPager2).adapter = object :
                            BaseQuickAdapter<PhotoModel, BaseViewHolder>(
                                R.layout.feed_list_photo_item,
                                photos.toMutableList()
                            ) {
                            // Suspicious photos load the blurred icon and show the overlay view;
                            // other photos load the full image and hide the overlay. Both fall
                            // back to gray when loading fails.
                            override fun convert(holder: BaseViewHolder, item: PhotoModel) {
                                val view = holder.getView<ImageView>(R.id.feed_photo_item)
                                if (item.active == PhotoActiveStatus.Suspicious.status) {
                                    view.loadBlur(
                                        item.icon,
                                        R.drawable.res_img_animated_placeholder
                                    ) {
                                        withCrossFade()
                                        error(R.color.gray_4)
                                    }
                                    holder.setVisible(R.id.feed_no_porn_image, true)
                                } else {
                                    holder.setGone(R.id.feed_no_porn_image, true)
                                    view.load(
                                        item.photo,
                                        R.drawable.res_img_animated_placeholder
                                    ) {
                                        withCrossFade()
                                        error(R.color.gray_4)
                                    }
                                }
                            }
                        }
                        (holder.getView<DotsIndicator>(R.id.feed_photos_indicator)
                            .visible() as DotsIndicator).setViewPager2(
                            holder.getView(R.id.feed_photos_vp)
                        )
                        // The video views are hidden so a recycled row that showed a video does
                        // not keep showing it.
                        holder.setVisible(R.id.feed_video_view, false)
                        holder.setVisible(R.id.feed_video_player_container, false)
                    } else {
                        // Without a FeedAdapter the whole convert returns here, so the like and
                        // comment views below keep whatever a previous bind set.
                        getAdapter()?.let { feedAdapter ->
                            photos[0].let { photo ->
                                if (photo.videoUrl.isNullOrBlank() || photo.active == PhotoActiveStatus.Suspicious.status) {
                                    // videoUrl was already found non-blank above, so here only a
                                    // suspicious video is left without the adapter's play
                                    // listener.
                                    it.playListener = null
                                } else {
                                    it.playListener = feedAdapter.playListener
                                }
                                //预加载视频
                                feedAdapter.mPreloadManager?.addPreloadTask(
                                    photo.videoUrl!!, it.adapterPosition
                                )
                                // This is the reverse of the photo branch: the player gets the
                                // photo model, and the pager and indicator are hidden.
                                holder.setVisible(R.id.feed_video_player_container, true)
                                (holder.getView<ShortVideoView>(R.id.feed_video_view)
                                    .visible() as ShortVideoView).setPhotoModel(photo)
                                holder.setVisible(R.id.feed_photos_vp, false)
                                holder.setVisible(R.id.feed_photos_indicator, false)
                            }
                        } ?: return
                    }
                }
            } else {
                // With no photos, the whole media container is gone.
                holder.setGone(R.id.feed_media_container, true)
            }

            //是否喜欢我的动态
            holder.getView<View>(R.id.feed_like_image).isSelected = item.iLiked == 1
            //喜欢数量，0不显示
            holder.setText(R.id.feed_like_count_text, item.likeCount.toString())
            // The like count is shown as a plain number and hidden at zero, while the heart's
            // selected state follows iLiked being 1.
            holder.setGone(
                R.id.feed_like_count_text,
                item.likeCount == 0
            )
            // Comments and replies are counted together, so 2 comments and 3 replies give 5. This
            // total drives the counter and the hot-comment rules below.
            val commentCount = item.commentCount + item.replyCount

            //评论数量，0不显示
            holder.setGone(R.id.feed_comment_count_text, commentCount == 0)
            holder.setText(R.id.feed_comment_count_text, commentCount.toString())


            //热评
            val topCommentBean = item.hotCommentList?.firstOrNull()
            //评论数为0时不显示热评；自己的动态或已关注时不显示关注按钮
            val hideTopComment = commentCount == 0 || topCommentBean == null
            // All eight hot-comment views are hidden when the total is 0 or hotCommentList has no
            // first entry. Otherwise they are shown here, and the branch below narrows them.
            holder.setGone(R.id.feed_top_comment_all_view_text, hideTopComment)
            holder.setGone(R.id.feed_top_comment_like_count_text, hideTopComment)
            holder.setGone(R.id.feed_top_comment_time_text, hideTopComment)
            holder.setGone(R.id.feed_top_comment_reply_text, hideTopComment)
            holder.setGone(R.id.feed_top_comment_like_btn, hideTopComment)
            holder.setGone(R.id.feed_top_comment_username_text, hideTopComment)
            holder.setGone(R.id.feed_top_comment_avatar_iv, hideTopComment)
            holder.setGone(R.id.feed_top_comment_content_text, hideTopComment)
            // The follow button is hidden when isOwner() is true or isFollowed is 1.
            holder.setGone(R.id.feed_follow_btn, item.isOwner() || item.isFollowed == 1)

            // Without a hot comment, the top-comment views stay hidden by the checks above.
            if (topCommentBean != null) {
                // The hot comment's avatar reuses the post's placeholder resource.
                holder.getView<ImageView>(R.id.feed_top_comment_avatar_iv).load(topCommentBean.avatarPhoto) {
                    withCrossFade()
                    placeholder(item.avatarPlaceholderResId)
                }
                holder.setText(R.id.feed_top_comment_username_text, topCommentBean.username)
                holder.setText(R.id.feed_top_comment_content_text, topCommentBean.content)
                holder.getView<View>(R.id.feed_top_comment_like_btn).isSelected = topCommentBean.isLiked == 1
                // Shows the localized like label, a space, then the comment's own like count.
                holder.setText(
                    R.id.feed_top_comment_like_count_text,
                    getStringEx(R.string.res_feed_like) + " " + topCommentBean.likeCount
                )

                // With more than one comment, for example 3, the time and reply texts are hidden
                // and the view-all text shows 3 through the format string. With exactly 1, the
                // date is shown instead and view-all is hidden, while the reply text keeps the
                // visibility set above.
                if (commentCount > 1) {
                    holder.setGone(R.id.feed_top_comment_time_text, true)
                    holder.setGone(R.id.feed_top_comment_reply_text, true)
                    holder.setGone(R.id.feed_top_comment_all_view_text, false)
                    holder.setText(
                        R.id.feed_top_comment_all_view_text,
                        getStringEx(R.string.res_feed_view_all_comments_format, commentCount)
                    )
                } else {
                    // The date is set from getDateString2. When the total is 0, this text is
                    // filled in but stays hidden from the earlier check.
                    holder.setText(
                        R.id.feed_top_comment_time_text,
                        topCommentBean.commentDt.getDateString2()
                    )
                    holder.setGone(R.id.feed_top_comment_all_view_text, true)
                }
            }
        }
    }
}
