package com.quavimex.mediapicker

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore
import java.io.File
import java.io.FileInputStream
import org.robolectric.Shadows.shadowOf

/**
 * The device's media store for the tests (authority "media"): rows of the images and video tables
 * the test inserts, each naming a real file in its _data column; queries answer the projection,
 * filter by the MIME types given as selection arguments; a row's URI opens its file.
 */
class DeviceMediaStore : ContentProvider() {
    private val rows = mutableListOf<Pair<Uri, ContentValues>>()

    override fun onCreate() = true

    private fun table(uri: Uri): String = uri.pathSegments.take(3).joinToString("/")

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        val row = ContentUris.withAppendedId(uri, rows.size + 1L)
        rows += row to ContentValues(values).apply { put(MediaStore.MediaColumns._ID, rows.size + 1L) }
        // Robolectric's resolver opens the row's file (its file descriptors can't be handed on
        // under Java 17 without opening java.io).
        val file = File(values!!.getAsString(MediaStore.MediaColumns.DATA))
        shadowOf(context!!.contentResolver).registerInputStreamSupplier(row) { FileInputStream(file) }
        return row
    }

    /** The camera folder's row for the JPEG [file], taken at [taken]. */
    fun insertPhoto(file: File, taken: Long): Uri = insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
        put(MediaStore.MediaColumns.DATA, file.absolutePath)
        put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
        put(MediaStore.MediaColumns.BUCKET_ID, 7)
        put(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME, "Camera")
        put(MediaStore.MediaColumns.DATE_TAKEN, taken)
    })

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?,
                       selectionArgs: Array<out String>?, sortOrder: String?): Cursor {
        val matching = rows.filter { (row, values) ->
            (row == uri || table(row) == table(uri) && uri.pathSegments.size == 3) &&
                (selectionArgs == null || values.getAsString(MediaStore.MediaColumns.MIME_TYPE) in selectionArgs)
        }.map { it.second }.sortedByDescending { it.getAsLong(MediaStore.MediaColumns.DATE_TAKEN) ?: 0L }
        val columns = projection ?: arrayOf(MediaStore.MediaColumns._ID)
        return MatrixCursor(columns).apply {
            matching.forEach { values -> addRow(columns.map { values.get(it) }) }
        }
    }

    override fun getType(uri: Uri): String? =
        rows.firstOrNull { it.first == uri }?.second?.getAsString(MediaStore.MediaColumns.MIME_TYPE)

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = 0
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = 0
}

/**
 * The media store's bitmap reader as the device has it: Robolectric's own answers a blank bitmap
 * for any URI; this one decodes the picture that the URI opens.
 */
@org.robolectric.annotation.Implements(MediaStore.Images.Media::class)
class DeviceMediaBitmaps {
    companion object {
        @JvmStatic
        @org.robolectric.annotation.Implementation
        fun getBitmap(cr: android.content.ContentResolver, url: Uri): android.graphics.Bitmap? =
            cr.openInputStream(url)?.use { android.graphics.BitmapFactory.decodeStream(it) }
    }
}
