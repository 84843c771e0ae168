/*
 * Builds one shared Gson that writes null fields, formats dates with a fixed pattern, leaves HTML
 * characters unescaped and applies NullStringAdapterFactory.
 */
package com.quavimex.arch.core.common.json.gson

import com.google.gson.Gson
import com.google.gson.GsonBuilder

object GsonUtil {

    val gsonInstance: Gson

    init {
        gsonInstance = GsonBuilder()
            .serializeNulls()
            .setDateFormat("yyyy-MM-dd HH:mm:ss")
            .disableHtmlEscaping()
            .apply { registerTypeAdapter() }
            .create()
    }

    private fun GsonBuilder.registerTypeAdapter() = this
        .registerTypeAdapterFactory(NullStringAdapterFactory())
}
