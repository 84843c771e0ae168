/*
 * Holds the error codes, grouped by range: 10000s for setup and arguments, 20000s for login,
 * logout and connection, and 30000s for sending messages.
 */
package com.galbeto.im

object IMConstants {
    const val ERR_NOT_INITIALIZED = 10000
    const val ERR_INVALID_PARAMETERS = 10001
    const val ERR_LOGIN = 20000
    const val ERR_LOGOUT = 20001
    const val ERR_CONNECT_FAILED = 20002
    const val ERR_CONNECT_CLOSING = 20003
    const val ERR_CONNECT_CLOSED = 20004
    const val ERR_SEND_MESSAGE_FAILED = 30000
    const val ERR_SEND_MESSAGE_TIMEOUT = 30001
}
