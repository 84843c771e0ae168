package com.galbeto.im.enums

/**
 * Kind of a conversation; type is the code stored in Conversation.type and in conversation ids.
 */
enum class ConversationType(val type: Int) {
    C2C(2)
}
