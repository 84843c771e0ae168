/*
 * Lists every video in external MediaStore storage, newest capture first, as MediaFile records for
 * the shared scanner loop. Unlike the image scanner it applies no selection and also reads each
 * video's duration.
 */
package com.quavimex.mediapicker.loader

import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import com.quavimex.mediapicker.model.MediaFile
import timber.log.Timber

class VideoScanner(
    context: Context
) : AbsMediaScanner<MediaFile>(context) {

    companion object {
        /**
         * Has the same value as MediaHandler.ALL_MEDIA_FOLDER.
         */
        const val ALL_IMAGES_FOLDER = -1
    }

    override fun getScanUri(): Uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI

    override fun getProjection(): Array<String> = arrayOf(
        MediaStore.Video.Media._ID,
        MediaStore.Video.Media.MIME_TYPE,
        MediaStore.Video.Media.BUCKET_ID,
        MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
        MediaStore.Video.Media.DURATION,
        MediaStore.Video.Media.DATE_TAKEN
    )

    /**
     * A null selection together with null arguments returns every row of the video table.
     */
    override fun getSelection(): String? = null

    override fun getSelectionArgs(): Array<String>? = null

    override fun getOrder(): String = MediaStore.Video.VideoColumns.DATE_TAKEN + " desc"


    /**
     * Any failure while reading a row, such as a missing column, is logged and yields null, so the
     * row is skipped.
     */
    override fun parse(cursor: Cursor): MediaFile? = try {
        val id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns._ID))
        // As in the image scanner, a null MIME type or folder name falls back to an
        // empty string.
        val mimeType = cursor.getString(
            cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MIME_TYPE)
        ) ?: ""
        val folderId = cursor.getInt(
            cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.BUCKET_ID)
        )
        val folderName =
            cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME)) ?: ""
        // MediaStore reports DURATION in milliseconds; the image scanner sets 0 instead.
        val duration =
            cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DURATION))
        // Capture time in epoch milliseconds; MediaHandler sorts recents by it as dateToken.
        val date =
            cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DATE_TAKEN))
        // The content URI is the video collection URI with the row id appended.
        val contentUri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id)

        MediaFile(
            id = id,
            uri = contentUri,
            folderId = folderId,
            folderName = folderName,
            duration = duration,
            dateToken = date,
            mimeType = mimeType
        )
    } catch (e: Exception) {
        Timber.e(e)
        null
    }
}
