/*
 * Shows a conversation's messages from a live Realm query, choosing one of four row layouts by
 * sender and by whether the message carries a feed. At construction the adapter registers the text
 * and feed providers and records whether the current user has sent anything yet. It also wires
 * taps on rows: retry icons resend or refetch, a feed bubble opens feed details once its
 * attachment is downloaded, and an avatar opens the sender's profile. Subclasses supply how the
 * other party's avatar is loaded.
 */
package com.belvatix.module.message.ui.adapter.message

import android.app.Activity
import android.widget.ImageView

import androidx.fragment.app.FragmentActivity

import com.alibaba.android.arouter.launcher.ARouter
import com.galbeto.im.IMClient
import com.galbeto.im.core.MessageCenter
import com.galbeto.im.core.storage.FeedStorage
import com.galbeto.im.enums.AttachmentStatus
import com.galbeto.im.enums.MessageType
import com.galbeto.im.model.Message
import com.belvatix.api.applyDefaultTransition
import com.belvatix.api.feed.FeedModel
import com.belvatix.api.navigation
import com.belvatix.module.message.R
import com.belvatix.module.message.ui.adapter.realm.BaseProviderMultiRealmAdapter

import io.realm.RealmResults

import java.util.Calendar

// Chat message list backed by Realm results, with text and feed item providers
abstract class MessageListAdapter(data: RealmResults<Message>) :
    BaseProviderMultiRealmAdapter<Message>(
        data
    ) {
    internal val calendar = Calendar.getInstance()
    /**
     * True while the loaded messages contain none owned by the current user; it is set once in
     * initAdapter and is not recomputed here when the Realm data changes.
     */
    var isNewSendMessage = false

    init {
        // Runs after the superclass constructor, so data already holds the Realm results when
        // initAdapter reads it.
        initAdapter()
    }

    private fun initAdapter() {
        isNewSendMessage = notSendMessageForUser(data)
        // Each view type needs its own provider, and the types must match getItemType.
        addItemProvider(MessageTextItemProvider(MessageBaseItemProvider.SEND_MESSAGE_ITEM_VIEW_TYPE))
        addItemProvider(MessageTextItemProvider(MessageBaseItemProvider.RECEIVE_MESSAGE_ITEM_VIEW_TYPE))
        addItemProvider(MessageFeedItemProvider(MessageBaseItemProvider.SEND_MESSAGE_FEED_ITEM_VIEW_TYPE))
        addItemProvider(MessageFeedItemProvider(MessageBaseItemProvider.RECEIVE_MESSAGE_FEED_ITEM_VIEW_TYPE))


        // Only views listed here fire the child click listener below, and each id needs a matching
        // branch in the when.
        addChildClickViewIds(
            R.id.chat_send_fail_iv,
            R.id.message_feed_retry_image,
            R.id.message_content_container,
            R.id.message_avatar_container
        )
        setOnItemChildClickListener { _, view, position ->
            val item = getItem(position)
            when (view.id) {
                // The retry icon on a feed row refetches the feed info, passing the message id and
                // the message body.
                R.id.message_feed_retry_image -> IMClient.refreshMessageFeedInfo(
                    item.messageId,
                    item.message
                )
                // The failed-send icon hands the same Message object back to MessageCenter to send
                // again.
                R.id.chat_send_fail_iv -> MessageCenter.getInstance()
                    .sendMessage(item)
                R.id.message_content_container -> {
                    when (item.messageType) {
                        MessageType.MessageTypeFeed -> {
                            // The feed payload is looked up by the message body and parsed as
                            // FeedModel; a null result means the tap does nothing.
                            val feedModel = FeedStorage.getFeedInfo(
                                item.message,
                                FeedModel::class.java
                            )
                            if (feedModel != null) {
                                val attachment = item.attachment
                                // Details open only when the attachment exists and its status is
                                // Downloaded, so a tap on a row in any other state is ignored.
                                if (attachment?.attachmentStatus == AttachmentStatus.Downloaded)
                                    (context as? Activity)?.navigation("/feed/feed_details") {
                                        withParcelable(
                                            "request_feed_details",
                                            feedModel
                                        )
                                        applyDefaultTransition()
                                    }
                            }
                        }
                        else -> {}
                    }
                }
                R.id.message_avatar_container -> {
                    val postcard = ARouter.getInstance().build("/match/profile")
                    postcard.withString("user_profile_id", item.fromUid)
                    // A negative request code asks ARouter to start the profile without waiting
                    // for a result.
                    postcard.navigation(context as FragmentActivity, -1)
                }
            }
        }
    }

    /**
     * Returns true when messages is null, empty or has no owned message, and the first owned
     * message ends the scan with false; for example, owner flags false, false, true give false.
     */
    private fun notSendMessageForUser(messages: List<Message?>?): Boolean {
        messages?.let {
            for (message in it) {
                if (message!!.isOwner) return false
            }
            return true
        }
        return true
    }

    /**
     * Implemented by the concrete adapter to load the other user's avatar into the given view.
     */
    abstract fun setReceiveAvatar(avatar: ImageView)

    /**
     * Ownership picks send or receive, and only MessageTypeFeed picks the feed variant; for
     * example, an owned text message gives SEND_MESSAGE_ITEM_VIEW_TYPE and a received feed gives
     * RECEIVE_MESSAGE_FEED_ITEM_VIEW_TYPE.
     */
    override fun getItemType(data: List<Message>, position: Int): Int {
        val item = data[position]
        return if (item.isOwner) when (item.messageType) {
            MessageType.MessageTypeFeed -> MessageBaseItemProvider.SEND_MESSAGE_FEED_ITEM_VIEW_TYPE
            else -> MessageBaseItemProvider.SEND_MESSAGE_ITEM_VIEW_TYPE
        } else when (item.messageType) {
            MessageType.MessageTypeFeed -> MessageBaseItemProvider.RECEIVE_MESSAGE_FEED_ITEM_VIEW_TYPE
            else -> MessageBaseItemProvider.RECEIVE_MESSAGE_ITEM_VIEW_TYPE
        }
    }
}
