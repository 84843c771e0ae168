package com.galbeto.im.enums

/**
 * Kind of a message; type is the "type" code of the socket frames and of Message.type.
 */
enum class MessageType(val type: Int) {
    MessageTypeText(0),
    MessageTypeGif(1),
    MessageTypeFeed(2)
}
