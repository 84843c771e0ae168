/*
 * Keeps one OkHttp chat WebSocket open, reconnects after a delay, and relays its events to one
 * status listener on the main thread. connect and the retry Runnable go through buildConnect,
 * which moves the status from NOT_CONNECTED or RECONNECT to CONNECTING and opens a socket; onOpen
 * then sets CONNECTED. A failure, a close of the current socket, or a failed send calls
 * tryReconnect, which posts the retry through IMContext after mReconnectInterval unless disConnect
 * set isManualClose. The @Synchronized methods and the listener's synchronized blocks share the
 * instance monitor while caller threads and OkHttp threads change the status and socket.
 */
package com.galbeto.im.core.socket

import android.os.Looper

import com.galbeto.im.common.IMContext
import com.galbeto.im.listener.OnSocketStatusListener
import com.drake.net.interceptor.LogRecordInterceptor
import com.quavimex.arch.core.common.ext.isNetworkAvailable
import com.quavimex.arch.core.common.json.toJSONString

import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock

import kotlin.math.max

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocketListener

import timber.log.Timber

class WebSocket : IClient {

    companion object {
        private const val TAG = "ChatClient"

        /** 默认重连间隔 */
        private const val RECONNECT_INTERVAL = 10 * 1000L

        /** 最大自动重发消息时间 */
        const val MAX_AUTO_RESEND_MESSAGE_INTERVALS = 5 * 60 * 1000

        /** 消息超时时间间隔 */
        const val MESSAGE_TIMEOUT_INTERVAL = 10L

        /** 读取超时时长 */
        private const val READ_TIME_OUT = 10 * 1000L

        /** 连接超时时长 */
        private const val CONNECT_TIME_OUT = 10 * 1000L

        /**
         * 1000 is the standard WebSocket code for a normal closure, which disConnect passes to
         * close().
         */
        private const val NORMAL_CLOSE = 1000

        /**
         * Reported to the listener when close() declines, so the listener still learns that the
         * socket is gone.
         */
        private const val ABNORMAL_CLOSE = 1001
    }

    /**
     * One client serves every attempt, and its dispatcher is cancelled before each new socket and
     * on disconnect.
     */
    private val mClient = OkHttpClient.Builder()
        .connectTimeout(CONNECT_TIME_OUT, TimeUnit.MILLISECONDS)
        .readTimeout(READ_TIME_OUT, TimeUnit.MILLISECONDS)
        .retryOnConnectionFailure(true)
        .addInterceptor(LogRecordInterceptor(false))
        .build()

    /**
     * Always holds the newest attempt, and the listener compares callbacks against it to drop
     * events from sockets that were replaced.
     */
    @Volatile
    private var mWebSocket: okhttp3.WebSocket? = null
    private var mListener: OnSocketStatusListener? = null
    private var mRequest: Request? = null
    private val mLock = ReentrantLock()
    @Volatile
    private var mCurrentStatus = SocketStatus.NOT_CONNECTED
    private var mReconnectCount = 0 /** 当前已重连次数 */
    private var openLog = true
    private var mReconnectInterval: Long = RECONNECT_INTERVAL
    @Volatile
    private var isManualClose = false

    /** 重连任务 */
    private val mReconnectRunnable: Runnable = Runnable {
        mListener?.onReconnect()
        buildConnect()
        log("IM 重新连接中...")
    }

    /**
     * WebSocket 监听器
     */
    private val mChatWebSocketListener: WebSocketListener = object : WebSocketListener() {

        // Sets CONNECTED before clearing any pending retry, so sendMessage can use the socket at
        // once; cancelReconnect also resets the retry count.
        override fun onOpen(webSocket: okhttp3.WebSocket, response: Response) {
            super.onOpen(webSocket, response)
            log("IM 连接成功")
            mWebSocket = webSocket
            currentStatus = SocketStatus.CONNECTED
            cancelReconnect()
            callChatStatusListener(mListener) {
                it.onOpen()
            }
        }

        override fun onMessage(webSocket: okhttp3.WebSocket, text: String) {
            super.onMessage(webSocket, text)
            log("IM 收到一条消息 消息内容[ $text ]")
            callChatStatusListener(mListener) {
                it.onMessage(text)
            }
        }

        // Only relays the peer's close request; the status change and any retry wait for onClosed.
        override fun onClosing(webSocket: okhttp3.WebSocket, code: Int, reason: String) {
            super.onClosing(webSocket, code, reason)
            log("IM 关闭中...")
            callChatStatusListener(mListener) {
                it.onClosing(code, reason)
            }
        }

        // A close of the current socket resets status and schedules a retry, as onFailure does.
        override fun onClosed(webSocket: okhttp3.WebSocket, code: Int, reason: String) {
            super.onClosed(webSocket, code, reason)
            log("IM 关闭")
            synchronized(this@WebSocket) {
                if (webSocket === mWebSocket) {
                    currentStatus = SocketStatus.NOT_CONNECTED
                    tryReconnect()
                }
            }
            callChatStatusListener(mListener) {
                it.onClosed(code, reason)
            }
        }

        override fun onFailure(webSocket: okhttp3.WebSocket, t: Throwable, response: Response?) {
            super.onFailure(webSocket, t, response)
            log("IM 出错 $t")
            t.printStackTrace()
            // Callbacks from replaced sockets return early, so they neither schedule a retry nor
            // reach the listener.
            synchronized(this@WebSocket) {
                if (webSocket !== mWebSocket) return
                tryReconnect()
            }
            callChatStatusListener(mListener) {
                it.onFailure(t)
            }
        }
    }

    /**
     * 发送消息
     *
     * @param msg [SocketMessage]
     * @return [Boolean]
     */
    override fun sendMessage(msg: SocketMessage): Boolean {
        // OkHttp's send only queues the text, and it returns false when the socket is closed,
        // closing or its queue is full, so true does not mean delivered.
        var isSend = if (mWebSocket != null && isConnected()) {
            val send = mWebSocket!!.send(msg.toJSONString())
            log("IM 发送消息 消息内容[ $msg ]")
            send
        } else {
            false
        }

        // A failed send asks for a delayed reconnect unless a handshake is already running.
        if (!isSend && currentStatus != SocketStatus.CONNECTING) {
            tryReconnect()
        }
        return isSend
    }

    /**
     * 设置状态监听
     */
    override fun setStatusListener(listener: OnSocketStatusListener) {
        mListener = listener
    }

    /**
     * 打开日志
     */
    override fun openLog(open: Boolean) {
        openLog = open
    }

    /**
     * 设置重连时间
     */
    override fun setReconnectInterval(interval: Long) {
        // Clamps to at least 1 ms: 0 or -500 becomes 1, and a positive value is kept.
        mReconnectInterval = max(1L, interval)
    }

    /**
     * 设置请求
     */
    override fun setRequest(request: Request) {
        mRequest = request
    }

    /**
     * 获取客户端
     */
    override val webSocket: okhttp3.WebSocket?
        get() = mWebSocket

    /**
     * 强制重新连接
     */
    fun forceReConnect() {
        // disConnect resets the status to NOT_CONNECTED and connect clears isManualClose, so
        // buildConnect gets past its CONNECTED/CONNECTING check.
        disConnect()
        connect()
    }

    /**
     * 建立 WebSocket 连接
     */
    @Synchronized
    override fun connect() {
        isManualClose = false
        buildConnect()
    }

    /**
     * 断开连接
     */
    @Synchronized
    override fun disConnect() {
        isManualClose = true
        if (mCurrentStatus == SocketStatus.NOT_CONNECTED) {
            return
        }
        cancelReconnect()
        // Cancels any handshake still running on the shared client before the open socket is
        // closed.
        mClient.dispatcher.cancelAll()
        mWebSocket?.let {
            // close() returns false when the socket is already closing or closed, so no onClosed
            // is expected; the listener is then called directly on this thread.
            if (!it.close(NORMAL_CLOSE, "")) {
                mListener?.onClosed(ABNORMAL_CLOSE, "")
            }
        }
        currentStatus = SocketStatus.NOT_CONNECTED
        log("IM 手动断开连接")
    }

    /** 尝试重连 */
    @Synchronized
    private fun tryReconnect() {
        if (isManualClose) {
            return
        }

        // Without network no retry is posted; a later connect or failed send starts over.
        if (!isNetworkAvailable()) {
            currentStatus = SocketStatus.NOT_CONNECTED
            return
        }
        currentStatus = SocketStatus.RECONNECT
        // 延时重连
        IMContext.getInstance().postDelayed(mReconnectRunnable, mReconnectInterval)
        // Counts retries scheduled since the last open or cancel, and cancelReconnect resets it to
        // 0.
        mReconnectCount++
    }

    /** 取消重连 */
    private fun cancelReconnect() {
        IMContext.getInstance().removeCallbacks(mReconnectRunnable)
        mReconnectCount = 0
    }

    /** 当前状态 */
    override var currentStatus: SocketStatus
        get() = mCurrentStatus
        set(status) {
            mCurrentStatus = status
        }

    @Synchronized
    override fun isConnected(): Boolean {
        return mCurrentStatus == SocketStatus.CONNECTED
    }

    /**
     * 建立连接
     */
    @Synchronized
    private fun buildConnect() {
        if (!isNetworkAvailable()) {
            currentStatus = SocketStatus.NOT_CONNECTED
            return
        }
        // Example: a retry in RECONNECT moves to CONNECTING and opens a socket, while a second
        // connect() during that handshake returns here.
        when (currentStatus) {
            SocketStatus.CONNECTED, SocketStatus.CONNECTING -> {
                return
            }
            SocketStatus.NOT_CONNECTED, SocketStatus.RECONNECT -> {
                currentStatus = SocketStatus.CONNECTING
                // 初始化 WebSocket
                initWebSocket()
            }
        }
    }

    /**
     * 初始化 WebSocket
     */
    private fun initWebSocket() {
        // setRequest must be called before connect, or no socket is opened.
        if (mRequest == null) return
        // Stops an earlier handshake still running on the client before mWebSocket is replaced.
        mClient.dispatcher.cancelAll()
        try {
            mLock.lockInterruptibly()
            try {
                log("IM 连接(${mRequest!!.url})中...")
                // mWebSocket holds the newest attempt, so callbacks from older sockets are ignored.
                mWebSocket = mClient.newWebSocket(mRequest!!, mChatWebSocketListener)
            } finally {
                mLock.unlock()
            }
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }
    }

    private fun callChatStatusListener(
        listener: OnSocketStatusListener?,
        func: ((OnSocketStatusListener) -> Unit)
    ) {
        if (listener == null) return
        // OkHttp calls the listener on its own threads, so events are posted to the main thread,
        // where they run after this returns.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            IMContext.getInstance().runOnMainThread { func(listener) }
        } else {
            func(listener)
        }
    }

    private fun log(message: String) {
        if (openLog) {
            Timber.tag(TAG).d(message)
        }
    }
}
