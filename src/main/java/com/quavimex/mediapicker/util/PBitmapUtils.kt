package com.quavimex.mediapicker.util

import android.content.ContentResolver
import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.webkit.MimeTypeMap
import java.io.File

/**
 * Picker helpers for local media files and content uris.
 */
object PBitmapUtils {

    /** Mime type by the file extension of [path]; "" when unknown. */
    fun getMimeTypeFromPath(path: String?): String {
        val extension = path?.substringAfterLast('.', "")?.lowercase().orEmpty()
        if (extension.isEmpty()) return ""
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension) ?: ""
    }

    /** Duration of the video at [uri] in milliseconds; 0 when it can't be read. */
    fun getLocalVideoDuration(context: Context, uri: Uri): Long {
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(context, uri)
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0L
        } catch (e: Exception) {
            0L
        } finally {
            runCatching { retriever.release() }
        }
    }

    /** Width and height of the image at [path]. */
    fun getImageWidthHeight(path: String?): IntArray = BitmapUtils.getImageWidthHeight(path)

    /** Whether the media behind [uri] can still be opened (a file may have been deleted). */
    fun checkIfUriExists(context: Context, uri: Uri): Boolean {
        if (uri.scheme == ContentResolver.SCHEME_FILE) return uri.path?.let { File(it).exists() } == true
        return try {
            context.contentResolver.openInputStream(uri)?.use { true } ?: false
        } catch (e: Exception) {
            false
        }
    }
}
