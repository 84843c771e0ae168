/*
 * Default connect, read and write timeouts, all set to 5.
 */
package com.quavimex.arch.core.common

object Http {
    const val DEFAULT_CONNECT_TIMEOUT = 5L
    const val DEFAULT_READ_TIMEOUT = 5L
    const val DEFAULT_WRITE_TIMEOUT = 5L
}
