/*
 * Models each outgoing chat socket payload as a subclass whose command string is fixed from
 * MessageCommand, so senders supply only the fields. Gson @SerializedName maps the Kotlin property
 * names to wire keys, such as messageId to message_id and sendTimestamp to ts.
 */
package com.galbeto.im.core.socket

import com.galbeto.im.enums.MessageCommand
import com.google.gson.annotations.SerializedName
import com.quavimex.arch.core.common.json.toJSONString

sealed class SocketMessage(val command: String) {

    class Message(
        @SerializedName("message_id")
        val messageId: String,
        @SerializedName("prof_id")
        val profId: String,
        val message: String,
        val type: Int,
        @SerializedName("ts")
        val sendTimestamp: Long,
        val args: String?
    ) : SocketMessage(MessageCommand.Message.command)

    class LastMessages(
        @SerializedName("prof_id")
        val profId: String
    ) : SocketMessage(MessageCommand.LastMessages.command)

    class UnReadMessage : SocketMessage(MessageCommand.Unread.command)

    class ReplyReceiptMessage(
        @SerializedName("message_id")
        val messageId: String
    ) : SocketMessage(MessageCommand.ReplyReceiptMessage.command)

    class ReplyReceiptMessages(
        @SerializedName("messages")
        val messageIds: List<String>
    ) : SocketMessage(MessageCommand.ReplyReceiptMessages.command)

    /**
     * Delegates to toJSONString, so string templates, such as the send log, show the same JSON
     * text that the client transmits.
     */
    override fun toString(): String {
        return this.toJSONString()
    }
}
