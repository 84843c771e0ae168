/*
 * Makes and parses ids. nextId returns a fresh ObjectId as a hex string. Conversation and
 * attachment ids join the login uid, a numeric type and a target or message id with hyphens. The
 * two parsers split a conversation id back into those three parts.
 */
package com.galbeto.im.common

import com.galbeto.im.enums.AttachmentType
import com.galbeto.im.enums.ConversationType
import com.quavimex.arch.core.data.account.AccountStore
import org.bson.types.ObjectId

object IDHelper {

    fun nextId(): String {
        return ObjectId.get().toHexString()
    }

    private val accountUID: String by lazy {
        AccountStore.get().userId
    }

    fun getConversationId(loginUID: String, type: ConversationType, targetId: String): String {
        return "$loginUID-${type.type}-$targetId"
    }

    fun getAttachmentId(loginUID: String, type: AttachmentType, messageId: String): String {
        return "$loginUID-${type.type}-$messageId"
    }

    fun getConversationType(conversationId: String): ConversationType? {
        // Only ids that split into exactly three pieces are parsed. For example, "u1-1-u2" gives
        // type 1 and target "u2". A hyphen inside any part changes the count, and the result is
        // null.
        val result = conversationId.split("-")
        if (result.size == 3) {
            // toInt throws NumberFormatException when the middle part is not a number. The !!
            // below throws when no ConversationType has that number.
            val type = result[1].toInt()
            var matched: ConversationType? = null
            for (tmpType in ConversationType.values()) {
                if (tmpType.type == type) {
                    matched = tmpType
                    break
                }
            }
            return matched!!
        }
        return null
    }

    fun getConversationTargetId(conversationId: String): String? {
        val result = conversationId.split("-")
        if (result.size == 3) {
            return result[2]
        }
        return null
    }
}
