/*
 * Wraps android.util.Base64 and always uses NO_WRAP, so encoded output is one line with no line
 * breaks.
 */
package com.quavimex.arch.core.common.util

import android.util.Base64

import kotlin.jvm.JvmStatic

object BASE64 {
    @JvmStatic
    fun encode(plain: ByteArray): ByteArray = Base64.encode(plain, Base64.NO_WRAP)

    @JvmStatic
    fun encodeToString(plain: ByteArray): String = Base64.encodeToString(plain, Base64.NO_WRAP)

    @JvmStatic
    fun decode(text: String): ByteArray = Base64.decode(text, Base64.NO_WRAP)

    @JvmStatic
    fun decode(text: ByteArray): ByteArray = Base64.decode(text, Base64.NO_WRAP)
}
