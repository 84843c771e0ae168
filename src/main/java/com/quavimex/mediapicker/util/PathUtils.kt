package com.quavimex.mediapicker.util

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import java.io.File

object PathUtils {

    /**
     * A file path for [uri]: its own path for file uris, the media store's data column for content
     * uris, else a copy of its content in the app's cache; the uri's path as a last resort.
     */
    fun getPath(context: Context, uri: Uri): String {
        if (uri.scheme == null || uri.scheme == ContentResolver.SCHEME_FILE) return uri.path.orEmpty()
        val dataPath = runCatching {
            context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use {
                if (it.moveToFirst()) it.getString(it.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)) else null
            }
        }.getOrNull()
        if (!dataPath.isNullOrEmpty() && File(dataPath).canRead()) return dataPath
        return runCatching {
            val name = uri.lastPathSegment?.substringAfterLast('/') ?: "media"
            val copy = File(context.cacheDir, "picker_${System.currentTimeMillis()}_$name")
            context.contentResolver.openInputStream(uri)?.use { input ->
                copy.outputStream().use { input.copyTo(it) }
                copy.absolutePath
            }
        }.getOrNull() ?: uri.path.orEmpty()
    }
}
