package com.belvatix.module.message.ui.adapter

import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galbeto.im.enums.MessageType
import com.galbeto.im.model.Conversation
import com.quavimex.arch.core.common.ext.load
import com.quavimex.arch.core.common.ext.toChatFormatTs
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2
import com.belvatix.module.message.R
import com.belvatix.module.message.ui.adapter.realm.BaseQuickRealmAdapter
import io.realm.RealmResults

/**
 * Each row is a conversation; rows without a chat user are left as last bound.
 */
class ChatListAdapter(data: RealmResults<Conversation>) : BaseQuickRealmAdapter<Conversation, BaseViewHolder>(R.layout.message_chat_list_item, data), LoadMoreModule {


    override fun convert(holder: BaseViewHolder, item: Conversation) {

        val user = item.chatUser ?: return

        val avatar = holder.getView<QMUIRadiusImageView2>(R.id.message_avatar_image)
        avatar.load(user.icon) {
            placeholder(R.drawable.res_user_placeholder)
        }
        holder.setText(R.id.message_user_name_text, user.username)

        // The red dot is hidden only when the unread count is exactly zero; any other value shows
        // it.
        holder.setGone(R.id.message_red_dot_image, item.unReadCount == 0L)


        if (item.latestMessage != null) {

            // GIF and feed messages show a fixed label instead of their raw message body.
            when (item.latestMessage!!.messageType) {
                MessageType.MessageTypeGif -> {
                    holder.setText(R.id.message_last_message_text, R.string.res_message_gif_tag)
                }
                MessageType.MessageTypeFeed -> {
                    holder.setText(R.id.message_last_message_text, R.string.res_feed_shared_a_post)
                }
                else -> {

                    holder.setText(R.id.message_last_message_text, item.latestMessage!!.message)
                }
            }
            holder.setText(
                R.id.message_last_message_time_text,
                item.latestMessage!!.sendDate.toChatFormatTs()
            )
        } else {
            // Both texts are cleared so a recycled row doesn't keep the previous conversation's
            // preview and time.
            holder.setText(R.id.message_last_message_text, "")
            holder.setText(R.id.message_last_message_time_text, "")

        }

    }

}
