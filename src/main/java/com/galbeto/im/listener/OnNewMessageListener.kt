package com.galbeto.im.listener

/**
 * Told when incoming messages change the unread count.
 */
interface OnNewMessageListener {
    fun onNewMessage()
}
