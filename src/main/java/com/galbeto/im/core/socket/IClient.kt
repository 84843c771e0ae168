/*
 * Defines what a chat socket client must provide: it is configured with a request, a status
 * listener, logging and a reconnect interval, and then connects, sends SocketMessage values and
 * disconnects, while exposing the OkHttp socket and its SocketStatus.
 */
package com.galbeto.im.core.socket

import com.galbeto.im.listener.OnSocketStatusListener

import okhttp3.Request

interface IClient {

    /**
     * 获取客户端
     */
    val webSocket: okhttp3.WebSocket?

    /**
     * 获取状态
     */
    var currentStatus: SocketStatus

    /**
     * 设置状态监听
     */
    fun setStatusListener(listener: OnSocketStatusListener)

    /**
     * 打开日志
     */
    fun openLog(open: Boolean)

    /**
     * 设置请求
     */
    fun setRequest(request: Request)

    /**
     * 设置重连时间
     */
    fun setReconnectInterval(interval: Long)

    /**
     * 建立 WebSocket 连接
     */
    fun connect()

    /**
     * 发送消息
     */
    fun sendMessage(msg: SocketMessage): Boolean

    /**
     * 断开连接
     */
    fun disConnect()

    /**
     * 是否连接
     */
    fun isConnected(): Boolean
}
