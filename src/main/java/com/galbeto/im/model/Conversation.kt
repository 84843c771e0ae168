/*
 * Realm record of one conversation, keyed by conversationId, linking the other user and the latest
 * message, with its kind stored as a raw Int.
 */
package com.galbeto.im.model

import com.galbeto.im.enums.ConversationType
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class Conversation(
        @PrimaryKey var conversationId: String = "",
        var loginUid: String = "",
        var chatUser: User? = null,
        var latestMessage: Message? = null,
        /** 未读数 */
        var unReadCount: Long = 0,
        var sortWeight: Int = 0,
        var sortTime: String = "",
        var extField: String = "",
        internal var type: Int = ConversationType.C2C.type
) : RealmObject() {

    /**
     * Maps the stored Int back to a ConversationType, and throws if no entry matches.
     */
    var conversationType: ConversationType
        get() = ConversationType.values().find { it.type == type }!!
        set(value) {
            type = value.type
        }

}
