/*
 * Produces lowercase-hex MD5 digests for files, strings and byte arrays, all ending in
 * ByteArray.md5. The file version reads the whole file into memory and returns an empty string on
 * any failure.
 */
package com.quavimex.arch.core.common.ext

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.security.MessageDigest

import kotlin.text.Charsets

import timber.log.Timber

@Throws(IOException::class)
fun File.md5(): String {
    var input: FileInputStream? = null

    try {
        input = FileInputStream(this)
        return input.readBytes().md5()
    } catch (e: Exception) {
        e.printStackTrace()
    } finally {
        input?.close()
    }

    return ""
}

fun String.md5(): String {
    Timber.d(this)
    return toByteArray(Charsets.UTF_8)
        .md5()
}

fun ByteArray.md5(): String {
    return MessageDigest.getInstance("MD5")
        .digest(this)
        .hex()
}

@Throws(IOException::class)
fun ByteArray.hex(): String {
    // Each byte becomes two hex digits, e.g. 10 gives "0a" and -1 gives "ff".
    return this.joinToString("") { "%02x".format(it) }
}
