package com.belvatix.module.message.ui.view

/**
 * Single-method callback that receives the text of a message to send.
 */
fun interface OnChatSendMessageListener {
    fun sendMessage(message: String)
}
