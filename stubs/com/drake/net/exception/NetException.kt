// Replacement for Net (com.drake.net), which no registry serves: the failure of a request.
package com.drake.net.exception

import java.io.IOException
import okhttp3.Request

open class NetException(
    open val request: Request,
    message: String? = null,
    cause: Throwable? = null
) : IOException(message ?: cause?.toString(), cause) {

    override val message: String?
        get() = listOfNotNull(super.message, "(${request.method} ${request.url})").joinToString(" ")
}
