/*
 * Implements IConfig by handing back the constructor values unchanged, with a 10 reconnect
 * interval and logging on by default.
 */
package com.galbeto.im.config

class DefaultConfig(
    private val imUrl: String,
    override val reconnectInterval: Long = 10,
    private val openLog: Boolean = true
) : IConfig {

    override val addressUrl: String
        get() = imUrl

    override fun openLog(): Boolean = openLog

}
