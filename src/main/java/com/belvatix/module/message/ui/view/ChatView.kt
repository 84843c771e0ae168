/*
 * Compound view that inflates the chat layout into itself, sets a reversed LinearLayoutManager on
 * the list and wires up the input bar. The send button is enabled only while the text is
 * non-blank. A tap trims the text, passes it to the listener, clears the field and scrolls to
 * position 0. The owner must call setAdapter and setChatListener. Without a listener, the text is
 * dropped and the field is still cleared.
 */
package com.belvatix.module.message.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.belvatix.module.message.databinding.MessageChatViewLayoutBinding
import com.belvatix.module.message.ui.adapter.message.MessageListAdapter

/**
 * Chat screen body: the message list (newest message at the bottom, index 0) over the input bar.
 * The send button hands the typed text to the chat listener and clears the input.
 */
class ChatView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding: MessageChatViewLayoutBinding
    /**
     * reverseLayout draws position 0 at the bottom, which is why the newest message sits at index
     * 0.
     */
    private val layoutManager = LinearLayoutManager(context).apply { reverseLayout = true }
    private var adapter: MessageListAdapter? = null
    private var chatListener: OnChatSendMessageListener? = null

    init {
        // Set before inflation because the layout's children are attached directly to this view.
        orientation = VERTICAL
        binding = MessageChatViewLayoutBinding.inflate(LayoutInflater.from(context), this)
        // Rebinding a changed row then updates it in place without a cross-fade.
        binding.messageListRv.itemAnimator = DefaultItemAnimator().apply { supportsChangeAnimations = false }
        binding.messageListRv.layoutManager = layoutManager
        // Starts disabled because the field starts empty and the watcher fires only on a change.
        binding.messageInputSend.isEnabled = false
        binding.messageInputEdit.doAfterTextChanged {
            binding.messageInputSend.isEnabled = !it.isNullOrBlank()
        }
        binding.messageInputSend.setOnClickListener {
            val message = binding.messageInputEdit.text.toString().trim()
            if (message.isEmpty()) return@setOnClickListener
            chatListener?.sendMessage(message)
            // Clearing the field fires the watcher above, which disables send again.
            binding.messageInputEdit.setText("")
            scrollToLastMessage()
        }
    }

    fun setAdapter(adapter: MessageListAdapter) {
        this.adapter = adapter
        binding.messageListRv.adapter = adapter
    }

    fun setChatListener(listener: OnChatSendMessageListener) {
        chatListener = listener
    }

    private fun scrollToLastMessage() {
        if ((adapter?.itemCount ?: 0) > 0) {
            // Offset 0 in the reversed layout aligns the newest item with the bottom edge. This is
            // skipped while the list is empty.
            layoutManager.scrollToPositionWithOffset(0, 0)
        }
    }
}
