// Replacement for Net (com.drake.net), which no registry serves: a response that could not be
// converted to the asked type; it carries the response.
package com.drake.net.exception

import okhttp3.Response

class ConvertException(
    val response: Response,
    message: String? = null,
    cause: Throwable? = null
) : NetException(response.request, message, cause)
