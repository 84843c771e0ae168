/*
 * Renders plain chat messages: the base provider binds the shared parts of the row, then this
 * fills the text view with the message body, using the send or receive layout by direction.
 */
package com.belvatix.module.message.ui.adapter.message

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galbeto.im.model.Message
import com.belvatix.module.message.R

class MessageTextItemProvider(viewType: Int) : MessageBaseItemProvider(viewType) {

    override fun convert(holder: BaseViewHolder, item: Message) {
        super.convert(holder, item)
        holder.setText(R.id.chat_message_text, item.message)
    }

    override fun getItemViewLayoutId(isSend: Boolean): Int {
        return if (isSend) R.layout.message_chat_send_item else R.layout.message_chat_receive_item
    }
}
