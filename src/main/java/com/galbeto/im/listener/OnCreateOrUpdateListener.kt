package com.galbeto.im.listener

/**
 * Told by StorageManager when stored data needs remote details: a conversation it created, or a
 * feed message whose feed is not loaded.
 */
interface OnCreateOrUpdateListener {
    fun updateConversation(conversationId: String)

    fun updateFeed(messageId: String, feedId: String)
}
