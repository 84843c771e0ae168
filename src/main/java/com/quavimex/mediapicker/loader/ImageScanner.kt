/*
 * Lists JPEG and PNG images from external MediaStore storage, newest capture first, as MediaFile
 * records for the shared scanner loop. The hooks supply the query, and parse maps each row, giving
 * images a zero duration and a content URI built from the row id.
 */
package com.quavimex.mediapicker.loader

import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import com.quavimex.mediapicker.model.MediaFile
import timber.log.Timber

class ImageScanner(context: Context) : AbsMediaScanner<MediaFile>(context) {

    override fun getScanUri(): Uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI

    override fun getProjection(): Array<String> = arrayOf(
        MediaStore.Images.Media._ID,
        MediaStore.Images.Media.MIME_TYPE,
        MediaStore.Images.Media.BUCKET_ID,
        MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
        MediaStore.Images.Media.DATE_TAKEN
    )

    override fun getSelection(): String? = MediaStore.Images.Media.MIME_TYPE + "=? or " +
            MediaStore.Images.Media.MIME_TYPE + "=? or " +
            MediaStore.Images.Media.MIME_TYPE + "=?"


    override fun getSelectionArgs(): Array<String>? = arrayOf("image/jpeg", "image/png")

    /**
     * Descending DATE_TAKEN puts the newest photo in the first row.
     */
    override fun getOrder(): String = MediaStore.Images.ImageColumns.DATE_TAKEN + " desc"


    /**
     * Columns are looked up by name, so a missing column throws; any exception is logged and the
     * row becomes null, which queryMedia skips.
     */
    override fun parse(cursor: Cursor): MediaFile? = try {
        val id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns._ID))
        val mimeType = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MIME_TYPE))
            ?: ""
        // BUCKET_ID is read as an Int and later serves as the grouping key in MediaHandler.
        val folderId = cursor.getInt(
            cursor.getColumnIndexOrThrow(
                MediaStore.Images.Media.BUCKET_ID
            )
        )
        val folderName = cursor.getString(
            cursor.getColumnIndexOrThrow(
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME
            )
        ) ?: ""
        // DATE_TAKEN is the capture time in epoch milliseconds; it becomes dateToken, which the
        // folder code sorts by.
        val date =
            cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATE_TAKEN))
        // Appends the row id to the images collection URI, so id 42 yields that collection's URI
        // ending in /42.
        val contentUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id)

        MediaFile(
            id = id,
            uri = contentUri,
            folderId = folderId,
            folderName = folderName,
            duration = 0L,
            dateToken = date,
            mimeType = mimeType
        )
    } catch (e: Exception) {
        Timber.e(e)
        null
    }
}
