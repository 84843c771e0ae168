package com.galbeto.im.listener

/**
 * Events of the chat socket, called on the main thread.
 */
interface OnSocketStatusListener {
    fun onOpen()

    fun onReconnect()

    fun onMessage(msg: String)

    fun onClosing(code: Int, reason: String)

    fun onClosed(code: Int, reason: String)

    fun onFailure(t: Throwable)
}
