package com.quavimex.arch.core.common.location.geocoder

/**
 * Uses the message alone, or embeds the cause's full stack trace in the message text when a cause
 * is given.
 */
class GeocoderException(message: String, exception: Exception? = null) :
    Exception(
        if (exception != null) "message = ( $message ), exception = (${exception.stackTraceToString()})" else message
    )
