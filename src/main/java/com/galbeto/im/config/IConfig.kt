/*
 * Declares the server address, reconnect interval and log switch that IM setup reads.
 */
package com.galbeto.im.config

interface IConfig {

    val addressUrl: String

    val reconnectInterval: Long

    fun openLog(): Boolean
}
