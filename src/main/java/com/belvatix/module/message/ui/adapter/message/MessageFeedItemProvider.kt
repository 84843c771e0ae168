/*
 * Binds a chat message that carries a shared feed post into a sent or received bubble. convert
 * lets the base provider bind first, then reads the attachment and looks up the stored feed info
 * for the message body. It shows or hides each child of the content container by attachment
 * status. Only when the feed info exists and the attachment is Downloaded does it fill the avatar,
 * name, date, text and media. The media is either a single video cover or a paged photo list with
 * a dot indicator, and photos whose active status is Suspicious are blurred and overlaid.
 */
package com.belvatix.module.message.ui.adapter.message

import android.app.Activity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.forEach
import androidx.viewpager2.widget.ViewPager2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galbeto.im.IMClient
import com.galbeto.im.core.storage.FeedStorage
import com.galbeto.im.enums.AttachmentStatus
import com.galbeto.im.model.Message
import com.quavimex.arch.core.common.ext.getDateString2
import com.quavimex.arch.core.common.ext.gone
import com.quavimex.arch.core.common.ext.invisible
import com.quavimex.arch.core.common.ext.load
import com.quavimex.arch.core.common.ext.loadBlur
import com.quavimex.arch.core.common.ext.visible
import com.quavimex.arch.core.common.ext.withCrossFade
import com.quavimex.arch.core.common.ui.indicator.DotsIndicator
import com.quavimex.arch.core.data.PhotoActiveStatus
import com.quavimex.arch.core.data.account.model.PhotoModel
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView
import com.belvatix.api.applyDefaultTransition
import com.belvatix.api.feed.FeedModel
import com.belvatix.api.feed.TopicSpanHelper
import com.belvatix.api.navigation
import com.belvatix.module.message.R

/**
 * viewType is passed unchanged to the base provider, and the layout is chosen per direction in
 * getItemViewLayoutId.
 */
class MessageFeedItemProvider (viewType: Int) : MessageBaseItemProvider(viewType) {
    override fun convert(helper: BaseViewHolder, item: Message) {
        super.convert(helper, item)
        val data = item.message
        // A message with no attachment returns right after the base binding, so no child of the
        // content container has its visibility changed.
        val attachment = item.attachment ?: return

        // A null result means storage holds no feed info for this body; the switch below then
        // treats it like an unloaded feed.
        val feedModel = FeedStorage.getFeedInfo(data, FeedModel::class.java)
        val status = attachment.attachmentStatus

        // Toggle each child of the content container according to the attachment state
        helper.getView<ViewGroup>(R.id.message_content_container).forEach {
            // Branch order matters. Failed wins over everything, and Downloaded counts only with
            // feed info. So a Downloaded attachment whose feed info is null skips Requesting,
            // Deleted and PermissionDenied and lands in else, which shows the spinner and asks for
            // a refresh.
            when {
                // On failure only the retry image shows; the rest are made invisible rather than
                // gone, so they keep their space in the layout.
                attachment.attachmentStatus == AttachmentStatus.Failed -> {
                    if (it.id == R.id.message_feed_retry_image) {
                        it.visible()
                    } else {
                        it.invisible()
                    }
                }
                // Shows every child except the spinner, the retry image and the two not-viewable
                // texts; the media block further down then hides the media views that don't apply.
                feedModel != null && status == AttachmentStatus.Downloaded -> {
                    if (it.id == R.id.message_feed_loading_progress || it.id == R.id.message_feed_retry_image || it.id == R.id.message_feed_not_view_title_text
                        || it.id == R.id.message_feed_not_view_desc_text) {
                        it.gone()
                    } else {
                        it.visible()
                    }
                }
                // While the request is pending only the spinner shows, with the other children
                // keeping their space.
                status == AttachmentStatus.Requesting -> {
                    if (it.id == R.id.message_feed_loading_progress) {
                        it.visible()
                    } else {
                        it.invisible()
                    }
                }
                // Deleted and PermissionDenied show the same title view and differ only in the
                // description string set here and below.
                status == AttachmentStatus.Deleted -> {
                    when (it.id) {
                        R.id.message_feed_not_view_title_text -> it.visible()
                        R.id.message_feed_not_view_desc_text -> {
                            it.visible()
                            (it as TextView).setText(R.string.res_message_feed_deleted_desc)
                        }
                        else -> {
                            it.gone()
                        }
                    }
                }
                status == AttachmentStatus.PermissionDenied -> {
                    when (it.id) {
                        R.id.message_feed_not_view_title_text -> it.visible()
                        R.id.message_feed_not_view_desc_text -> {
                            it.visible()
                            (it as TextView).setText(R.string.feed_not_found)
                        }
                        else -> {
                            it.gone()
                        }
                    }
                }
                else -> {
                    // The refresh runs only for the spinner child, so it fires once per bind. Each
                    // new bind that still reaches this branch, with the same status, asks again.
                    if (it.id == R.id.message_feed_loading_progress) {
                        it.visible()
                        IMClient.refreshMessageFeedInfo(item.messageId, data)
                    } else {
                        it.invisible()
                    }
                }
            }
        }

        // The header, text and media are filled only when the feed info was found in storage and
        // the attachment is downloaded.
        if (feedModel != null && status == AttachmentStatus.Downloaded) {
            helper.getView<ImageView>(R.id.message_feed_avatar_image).load(feedModel.avatarIcon) {
                withCrossFade()
                placeholder(feedModel.avatarPlaceholderResId)
            }

            helper.setText(R.id.message_feed_username_text, feedModel.username)
            helper.setText(R.id.message_feed_info_text, feedModel.feedDt.getDateString2())

            // The topic span is built once and cached on the model, so later binds of the same
            // FeedModel reuse it instead of rebuilding.
            if (feedModel.contentSpan == null) {
                feedModel.contentSpan = TopicSpanHelper.getTopicContent(feedModel.content) {
                    (context as? Activity)?.navigation("/feed/topic_feed_list") {
                        withString("feed_topic_name", it)
                        applyDefaultTransition()
                    }
                }
            }

            helper.getView<QMUISpanTouchFixTextView>(R.id.message_feed_message_text).apply {
                setMovementMethodDefault()
                text = feedModel.contentSpan
            }.let {
                // The text view is hidden when the span is null or blank, for example for a post
                // that has only photos.
                helper.setGone(R.id.message_feed_message_text, feedModel.contentSpan.isNullOrBlank())
            }

            val photos = feedModel.feedPhoto
            if (!photos.isNullOrEmpty()) {
                // Only the first photo is checked. If it has a video URL, the item shows as one
                // video cover built from photos[0].photo, and the remaining photos are not shown.
                if (photos[0].videoUrl.isNotBlank()) {
                    // localFlag is true when the first photo's active value equals the Suspicious
                    // status.
                    val localFlag = photos[0].active == PhotoActiveStatus.Suspicious.status
                    helper.getView<ImageView>(R.id.message_feed_video_image).apply {
                        visible()
                        if (localFlag) {
                            loadBlur(photos[0].photo, R.drawable.res_img_animated_placeholder, 10) {
                                withCrossFade()
                                error(R.color.gray_4)
                            }
                        } else {
                            load(photos[0].photo, R.drawable.res_img_animated_placeholder) {
                                withCrossFade()
                                error(R.color.gray_4)
                            }
                        }
                    }
                    // A suspicious cover hides the play flag and shows the overlay image and
                    // background; a normal cover does the reverse.
                    helper.setGone(R.id.message_feed_video_flag_image, localFlag)
                    helper.setGone(R.id.message_feed_no_porn_image, !localFlag)
                    helper.setGone(R.id.message_feed_no_porn_bg, !localFlag)
                    // The pager and indicator are hidden so a video post never shows photo paging.
                    helper.setGone(R.id.message_feed_photos_vp, true)
                    helper.setGone(R.id.message_feed_photos_indicator, true)
                } else {
                    helper.getView<ViewPager2>(R.id.message_feed_photos_vp).apply {
                        visible()
                    }.also {
                        // A new adapter is built on each bind from a mutable copy of the photo
                        // list.
                        it.adapter = object : BaseQuickAdapter<PhotoModel, BaseViewHolder>(R.layout.message_feed_list_photo_item, photos.toMutableList()) {
                            override fun convert(helper: BaseViewHolder, item: PhotoModel) {
                                val imageView = helper.getView<ImageView>(R.id.message_feed_photo_item)
                                // Suspicious photos load their icon blurred and show the overlay;
                                // other photos load the full photo and hide the overlay, because
                                // the pager recycles item views.
                                if (item.active == PhotoActiveStatus.Suspicious.status) {
                                    imageView.loadBlur(item.icon, R.drawable.res_img_animated_placeholder, 10) {
                                        withCrossFade()
                                        error(R.color.gray_4)
                                    }

                                    helper.setVisible(R.id.message_feed_no_porn_image, true)
                                    helper.setVisible(R.id.message_feed_no_porn_bg, true)
                                } else {
                                    helper.setGone(R.id.message_feed_no_porn_bg, true)
                                    helper.setGone(R.id.message_feed_no_porn_image, true)
                                    imageView.load(item.photo, R.drawable.res_img_animated_placeholder) {
                                        withCrossFade()
                                        error(R.color.gray_4)
                                    }
                                }
                            }
                        }
                    }

                    // The indicator is bound to the same pager after its adapter is set, so the
                    // dots match the photo count.
                    helper.getView<DotsIndicator>(R.id.message_feed_photos_indicator).apply {
                        visible()
                    }.setViewPager2(helper.getView(R.id.message_feed_photos_vp))

                    // The video views are hidden so a photo post never shows the video cover or
                    // overlay.
                    helper.setGone(R.id.message_feed_video_image, true)
                    helper.setGone(R.id.message_feed_video_flag_image, true)
                    helper.setGone(R.id.message_feed_no_porn_bg, true)
                    helper.setGone(R.id.message_feed_no_porn_image, true)
                }
            } else {
                // A post with no photos hides every media view, leaving only the header and text.
                helper.setGone(R.id.message_feed_video_image, true)
                helper.setGone(R.id.message_feed_video_flag_image, true)
                helper.setGone(R.id.message_feed_no_porn_image, true)
                helper.setGone(R.id.message_feed_no_porn_bg, true)
                helper.setGone(R.id.message_feed_photos_vp, true)
                helper.setGone(R.id.message_feed_photos_indicator, true)
            }
        }
    }

    /**
     * Sent messages use the send bubble layout and received ones the receive layout.
     */
    override fun getItemViewLayoutId(isSend: Boolean): Int {
        return if (isSend) {
            R.layout.message_chat_send_feed_item
        } else {
            R.layout.message_chat_receive_feed_item
        }
    }
}
