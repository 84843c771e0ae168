// Replacement for Net (com.drake.net), which no registry serves: reads a request body as text
// without using it up.
package com.drake.net.body

import okhttp3.RequestBody
import okio.Buffer

/** At most [byteCount] bytes of the body, as UTF-8. */
fun RequestBody.peekString(byteCount: Long = 1024 * 1024): String {
    val buffer = Buffer()
    writeTo(buffer)
    return buffer.readUtf8(minOf(byteCount, buffer.size))
}
