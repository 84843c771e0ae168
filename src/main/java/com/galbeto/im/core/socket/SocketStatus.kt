package com.galbeto.im.core.socket

/**
 * buildConnect starts a new socket only from NOT_CONNECTED or RECONNECT.
 */
enum class SocketStatus {
    /** 未连接 */
    NOT_CONNECTED,

    /** 连接中 */
    CONNECTING,

    /** 已连接 */
    CONNECTED,

    /** 重新连接 */
    RECONNECT
}
