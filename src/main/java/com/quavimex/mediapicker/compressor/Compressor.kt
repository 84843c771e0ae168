package com.quavimex.mediapicker.compressor

import android.content.Context
import android.net.Uri
import com.quavimex.arch.core.common.CacheStorage
import com.quavimex.mediapicker.compressor.constraint.Compression
import com.quavimex.mediapicker.compressor.constraint.DefaultConstraint
import com.quavimex.mediapicker.compressor.constraint.size
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/** Default compression: at most 1280 px a side, JPEG 80, then at most 1 MB. */
private val defaultCompression: Compression.() -> Unit = {
    constraint(DefaultConstraint())
    size(1024 * 1024)
}

/**
 * Copies the picture at [uri] into the media cache and compresses the copy; null when [uri]
 * can't be read.
 */
suspend fun compress(
    context: Context,
    uri: Uri,
    compressionPatch: Compression.() -> Unit = defaultCompression
): File? = withContext(Dispatchers.IO) {
    val copy = CacheStorage.newImageFile("COMPRESS_${System.nanoTime()}.img")
    val copied = runCatching {
        context.contentResolver.openInputStream(uri)?.use { input ->
            copy.outputStream().use { input.copyTo(it) }
            true
        }
    }.getOrNull() == true
    if (!copied) null else compressCopy(copy, compressionPatch)
}

/**
 * Compresses a copy of [imageFile] in the media cache; the original stays as it is.
 */
suspend fun compress(
    imageFile: File,
    compressionPatch: Compression.() -> Unit = defaultCompression
): File = withContext(Dispatchers.IO) {
    val copy = imageFile.copyTo(CacheStorage.newImageFile("COMPRESS_${System.nanoTime()}.img"), true)
    compressCopy(copy, compressionPatch)
}

private fun compressCopy(copy: File, compressionPatch: Compression.() -> Unit): File {
    var result = copy
    Compression().apply(compressionPatch).constraints.forEach { constraint ->
        while (!constraint.isSatisfied(result)) {
            val next = constraint.satisfy(result)
            if (next != result) result.delete()
            result = next
        }
    }
    return result
}
