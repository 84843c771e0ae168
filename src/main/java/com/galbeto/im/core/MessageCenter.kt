package com.galbeto.im.core

import android.os.Build
import com.galbeto.im.core.socket.SocketMessage
import com.galbeto.im.IMConstants
import com.galbeto.im.core.socket.WebSocket
import com.galbeto.im.core.storage.StorageManager
import com.galbeto.im.enums.MessageCommand
import com.galbeto.im.enums.MessageStatus
import com.galbeto.im.listener.IMCallback
import com.galbeto.im.listener.OnNewMessageListener
import com.galbeto.im.listener.OnSocketStatusListener
import com.galbeto.im.model.Message
import com.quavimex.arch.core.data.http.interceptor.CommonInterceptor
import okhttp3.Request
import org.json.JSONObject
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

class MessageCenter {

    companion object {
        private const val VERSION = "v2"

        private const val TAG = "MessageCenter"

        @get:JvmName("instance")
        val instance: MessageCenter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            MessageCenter()
        }

        @JvmStatic
        fun getInstance(): MessageCenter = instance
    }

    private val webSocket = WebSocket()
    /**
     * Maps messageId to (deadline in ms, callback). An entry leaves on Receipt, Error or timeout,
     * and each removal returns it only once, so a callback fires at most once. It is a concurrent
     * map because both the timer thread and the socket callbacks change it.
     */
    private val sendingMessage =
        ConcurrentHashMap<String, Pair<Long, IMCallback<Any>?>>()
    private val sentLastMessages = mutableListOf<String>()
    private var newMessageListener: OnNewMessageListener? = null

    private val mTimer = Timer()
    private var mTimerTask: TimerTask? = null


    fun init() {
        webSocket.setStatusListener(object : OnSocketStatusListener {

            override fun onOpen() {
                // Clearing this lets each uid's LastMessages request go out again, once per
                // connection.
                sentLastMessages.clear()

                // Pending sends go out before the unread request.
                sendSendingMessages()
                sendUnreadMessageCommand()
            }

            override fun onReconnect() {
            }

            override fun onMessage(msg: String) {
                val json = JSONObject(msg)
                // Unknown or missing commands are ignored. Text that is not valid JSON makes the
                // JSONObject constructor throw.
                val command =
                    MessageCommand.values().firstOrNull { it.command == json.optString("command") }
                        ?: return

                when (command) {
                    MessageCommand.Message -> {
                        val (isNew, message) = StorageManager.getInstance().insertOrUpdateMessage(json)
                        sendReplyReceiptMessageCommand(message.messageId)
                        // A message delivered again is stored once and counted once.
                        if (isNew) StorageManager.getInstance().updateConversationUnreadCount(message.conversationId, 1)
                        StorageManager.getInstance().refreshConversationLastMessage(message.conversationId)
                        notifyUnreadMessageChange()
                    }
                    MessageCommand.MessageCopy -> {
                        // The copy is stored as the user's own message, with no receipt and no
                        // unread change.
                        json.put("from_me", 1)
                        val message = StorageManager.getInstance().insertOrUpdateMessage(json).second
                        StorageManager.getInstance().refreshConversationLastMessage(message.conversationId)
                    }
                    MessageCommand.LastMessages -> {
                        val messages = json.getJSONArray("messages")
                        StorageManager.getInstance().insertOrUpdateMessages(messages, false)
                    }
                    MessageCommand.Unread, MessageCommand.ResendMessages -> {
                        val messages = json.getJSONArray("messages")
                        // Returns the stored ids, which are acknowledged in one batch. An empty
                        // list sends nothing.
                        val messageIds = StorageManager.getInstance().insertOrUpdateMessages(messages, true)
                        sendReplyReceiptMessageCommand(messageIds)
                        notifyUnreadMessageChange()
                    }
                    MessageCommand.Receipt -> {
                        val messageId = json.getString("message_id")
                        StorageManager.getInstance().setMessageStatus(json, MessageStatus.MessageStatusSuccessSend)
                        // getString throws if message_id is absent. The callback runs only if the
                        // message has not already timed out.
                        sendingMessage.remove(messageId)?.second?.success(json)
                    }
                    MessageCommand.Error -> {
                        val messageId = json.getString("message_id")
                        StorageManager.getInstance().setMessageStatus(json, MessageStatus.MessageStatusSendFailed)
                        sendingMessage.remove(messageId)?.second?.error(json.optInt("error_code"), json)
                    }
                    else -> {
                    }
                }
            }

            override fun onClosing(code: Int, reason: String) {
            }

            override fun onClosed(code: Int, reason: String) {
            }

            override fun onFailure(t: Throwable) {
            }

        })
    }

    fun setOnNewMessageListener(listener: OnNewMessageListener?) {
        newMessageListener = listener
    }

    fun sendLastMessagesCommand(uid: String) {
        // Asks for a uid's last messages at most once per connection.
        if (!sentLastMessages.contains(uid)) {
            webSocket.sendMessage(SocketMessage.LastMessages(uid))
            sentLastMessages.add(uid)
        }
    }

    fun sendMessage(message: Message, listener: IMCallback<Any>? = null) {
        // The message is stored and set as the conversation's last message before the socket send.
        StorageManager.getInstance().insertOrUpdateMessage(message)
        StorageManager.getInstance().refreshConversationLastMessage(message.conversationId)
        sendMessageWithTimeOut(message, listener)
    }

    fun login(url: String) {
        val request: Request = Request.Builder()
            .url("$url${"_$VERSION"}")
            .addHeader("User-Agent", "BelvaTix/${CommonInterceptor.version} Android/${Build.VERSION.SDK_INT} " +
                    "Model/${CommonInterceptor.deviceBrand}-${CommonInterceptor.deviceModel} " +
                    "SID/${CommonInterceptor.getSID()} " +
                    "REQ_ID/${CommonInterceptor.getReqId(url)}")
            .build()

        webSocket.setRequest(request)
        connect()
    }

    fun connect() {
        webSocket.connect()
    }

    fun disConnect() {
        webSocket.disConnect()
    }

    /**
     * Pending messages older than 5 minutes are marked failed instead of resent. For example, a
     * message dated 6 minutes ago fails, and one dated 2 minutes ago is sent again with a new
     * deadline.
     */
    private fun sendSendingMessages() {
        val current = System.currentTimeMillis()
        StorageManager.getInstance().getMessages(MessageStatus.MessageStatusWillSend).forEach { message ->
            if (current - message.sendDate.time > WebSocket.MAX_AUTO_RESEND_MESSAGE_INTERVALS) {
                StorageManager.getInstance().setMessageStatus(message, MessageStatus.MessageStatusSendFailed)
            } else {
                sendMessageWithTimeOut(message, null)
            }
        }
    }

    /**
     * The deadline is 10 s after sending. The checker runs once per second, so a missing receipt
     * is reported 10 to 11 s after the send. Sending the same messageId again replaces its
     * deadline and callback.
     */
    private fun sendMessageWithTimeOut(message: Message, callback: IMCallback<Any>?) {
        webSocket.sendMessage(message.toSocketMessage())
        val deadline = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(WebSocket.MESSAGE_TIMEOUT_INTERVAL)
        sendingMessage[message.messageId] = Pair(deadline, callback)
        startCheckTimeOut()
    }

    // Checks every second for messages past their deadline; one timeout forces a reconnect.
    private fun startCheckTimeOut() {
        if (mTimerTask == null) {
            val task = object : TimerTask() {
                override fun run() {
                    if (sendingMessage.isNotEmpty()) {
                        val current = System.currentTimeMillis()
                        val iterator = sendingMessage.iterator()
                        while (iterator.hasNext()) {
                            val entry = iterator.next()

                            if (current > entry.value.first) {
                                iterator.remove()

                                // The timeout code is passed with no payload.
                                entry.value.second?.error(IMConstants.ERR_SEND_MESSAGE_TIMEOUT, null)

                                webSocket.forceReConnect()

                                // Only the first expired entry is handled per tick, so one tick
                                // triggers one reconnect. Others are seen on later ticks, and
                                // after the reconnect onOpen resends messages still marked
                                // WillSend.
                                break
                            }
                        }
                    } else {
                        // A cancelled TimerTask cannot be scheduled again. Clearing the reference
                        // lets the next send create a fresh task.
                        cancel()
                        mTimerTask = null
                    }
                }
            }

            mTimer.schedule(task, 1000, 1000)
            mTimerTask = task
        }
    }

    private fun sendUnreadMessageCommand() {
        webSocket.sendMessage(SocketMessage.UnReadMessage())
    }

    private fun sendReplyReceiptMessageCommand(msgId: String) {
        webSocket.sendMessage(SocketMessage.ReplyReceiptMessage(msgId))
    }

    private fun sendReplyReceiptMessageCommand(messages: List<String>) {
        if (messages.isNotEmpty()) {
            webSocket.sendMessage(SocketMessage.ReplyReceiptMessages(messages))
        }
    }

    private fun notifyUnreadMessageChange() {
        newMessageListener?.onNewMessage()
    }

}
