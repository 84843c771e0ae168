package com.galbeto.im.enums

/**
 * Commands of the chat socket; command is the "command" value of each JSON frame.
 */
enum class MessageCommand(val command: String) {
    Message("message"),
    MessageCopy("message_copy"),
    LastMessages("last_messages"),
    Unread("unread"),
    ResendMessages("resend_messages"),
    Receipt("receipt"),
    Error("error"),
    ReplyReceiptMessage("reply_receipt_message"),
    ReplyReceiptMessages("reply_receipt_messages")
}
