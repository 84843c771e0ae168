/*
 * Realm record of one chat message, whose type and status are kept as raw Ints behind enum-typed
 * properties. createMessage builds outgoing messages, and toSocketMessage turns them into a socket
 * payload. createMessageFromJson builds incoming ones from JSON, deriving the conversation id,
 * sender and receiver from the login uid.
 */
package com.galbeto.im.model

import com.galbeto.im.common.IDHelper
import com.galbeto.im.core.MessageTimeFixHelper
import com.galbeto.im.core.socket.SocketMessage
import com.galbeto.im.enums.ConversationType
import com.galbeto.im.enums.MessageStatus
import com.galbeto.im.enums.MessageType
import com.quavimex.arch.core.common.json.optStringFixNull
import com.quavimex.arch.core.data.account.AccountStore
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.Date
import org.json.JSONObject

open class Message(
        @PrimaryKey var messageId: String = "",
        var loginUid: String = "",
        var fromUid: String = "",
        var toUid: String = "",
        var attachment: Attachment? = null,
        var sendDate: Date = Date(),
        var message: String = "",
        var args: String = "",
        var conversationId: String = "",
        internal var type: Int = MessageType.MessageTypeText.type,
        internal var status: Int = MessageStatus.MessageStatusWillSend.status
) : RealmObject() {

    /**
     * Returns the first MessageType whose type equals the stored Int, and throws
     * NoSuchElementException if none matches.
     */
    var messageType: MessageType
        get() = MessageType.values().first { it.type == type }
        set(value) {
            type = value.type
        }

    var messageStatus: MessageStatus
        get() = MessageStatus.values().first { it.status == status }
        set(value) {
            status = value.status
        }

    /**
     * True when the sender is the account's current user.
     */
    val isOwner: Boolean
        get() = fromUid == AccountStore.get().userId

    /**
     * Stamps the payload with the current time in whole seconds rather than sendDate; for example,
     * 5999 ms becomes 5.
     */
    fun toSocketMessage(): SocketMessage {
        return SocketMessage.Message(
                messageId,
                toUid,
                message,
                type,
                System.currentTimeMillis() / 1000,
                args
        )
    }

    companion object {

        /**
         * Sets only the receiver, content, type, args and a will-send status, so messageId,
         * fromUid, loginUid and conversationId keep their empty defaults.
         */
        fun createMessage(profileUID: String, content: String, type: MessageType, args: String = ""): Message {
            val m = Message()
            m.apply {
                toUid = profileUID
                messageStatus = MessageStatus.MessageStatusWillSend
                this.type = type.type
                message = content
                this.args = args
            }
            return m
        }

        fun createMessageFromJson(loginUID: String, json: JSONObject): Message {
            val m = Message()
            // Uses the server's message_id when present, or otherwise a fresh id from IDHelper.
            val msgId = json.optString("message_id", IDHelper.nextId())
            m.loginUid = loginUID
            m.type = json.optInt("type")
            m.messageStatus = MessageStatus.MessageStatusSuccessSend
            m.messageId = msgId
            m.message = json.optString("message")
            m.sendDate = MessageTimeFixHelper.getFixTime(json.optInt("ts"))
            m.args = json.optStringFixNull("args")

            val userId = json.optString("user_id")
            // The conversation is always the C2C one between the login user and user_id, whichever
            // way the message went.
            m.conversationId = IDHelper.getConversationId(loginUID, ConversationType.C2C, userId)

            // Without "from_me" the message is treated as received from the other user
            if (json.has("from_me")) {
                val fromMe = json.optInt("from_me")
                // A from_me value of 1 marks a message sent by the login user, and any other value
                // means it was received.
                if (fromMe == 1) {
                    m.fromUid = loginUID
                    m.toUid = userId
                } else {
                    m.toUid = loginUID
                    m.fromUid = userId
                }
            } else {
                m.fromUid = userId
                m.toUid = loginUID
            }
            return m
        }
    }

}
