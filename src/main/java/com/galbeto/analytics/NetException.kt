/*
 * Exception whose message combines the failed URL with a detail text.
 */
package com.galbeto.analytics

class NetException(url: String, message: String?) : Exception("url:$url message:$message")
