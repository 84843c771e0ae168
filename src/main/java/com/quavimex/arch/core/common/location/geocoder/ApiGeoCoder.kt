/*
 * Template for HTTP reverse geocoders, where a subclass supplies the request URL and the
 * JSON-to-AddressInfo mapping. getFromLocation opens the connection, reads the whole body as
 * UTF-8, parses it and returns the result. A read or parse Exception is logged and rethrown as
 * GeocoderException with the raw body, while other throwables propagate unchanged. The connection
 * sits in a field so cancel can disconnect it, and the finally block disconnects and clears it
 * after every call.
 */
package com.quavimex.arch.core.common.location.geocoder

import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

import org.json.JSONObject

import timber.log.Timber

abstract class ApiGeoCoder : IGeoCoder {

    abstract fun buildUrl(latitude: Double, longitude: Double): String

    abstract fun parseAddress(json: JSONObject): AddressInfo

    @Throws(GeocoderException::class, IOException::class)
    override fun getFromLocation(latitude: Double, longitude: Double): AddressInfo {
        return try {
            httpURLConnection =
                (URL(buildUrl(latitude, longitude)).openConnection() as HttpURLConnection).apply {
                    // Connect and read timeouts are 10 seconds each.
                    connectTimeout = 10_000
                    readTimeout = 10_000
                }
            var exception: Exception? = null
            val responseJsonStr = runCatching {
                httpURLConnection!!.inputStream.use { it.readBytes().toString(Charsets.UTF_8) }
            }.getOrElse { exception = it as? Exception ?: throw it; "" }

            if (exception == null) {
                // onSuccess returns from getFromLocation itself, so the lines after this block run
                // only when reading or parsing failed.
                runCatching { parseAddress(JSONObject(responseJsonStr)) }
                    .onSuccess { return it }
                    .onFailure { exception = it as? Exception ?: throw it }
            }
            Timber.e(exception)
            throw GeocoderException(responseJsonStr, exception)
        } finally {
            cancel()
        }
    }

    private var httpURLConnection: HttpURLConnection? = null

    override fun cancel() {
        httpURLConnection?.disconnect()
        httpURLConnection = null
    }
}
