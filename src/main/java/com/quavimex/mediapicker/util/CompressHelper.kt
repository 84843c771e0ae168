package com.quavimex.mediapicker.util

import com.quavimex.mediapicker.compressor.compress
import java.io.File

/**
 * Compresses pictures before upload; each result is a new file in the media cache.
 */
object CompressHelper {

    suspend fun doStart(photo: String): File = compress(File(photo))

    suspend fun doStart(files: List<File>): List<File> = files.map { compress(it) }
}
