package com.galbeto.im.enums

/**
 * Send state of a message; status is the code stored in Message.status.
 */
enum class MessageStatus(val status: Int) {
    MessageStatusWillSend(0),
    MessageStatusSuccessSend(1),
    MessageStatusSendFailed(2)
}
