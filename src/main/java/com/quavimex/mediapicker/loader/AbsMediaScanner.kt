/*
 * Runs one MediaStore query whose URI, projection, selection, arguments and sort order come from
 * the subclass hooks, then passes each cursor row to parse and collects the non-null results in
 * cursor order.
 */
package com.quavimex.mediapicker.loader

import android.content.Context
import android.database.Cursor
import android.net.Uri

abstract class AbsMediaScanner<T>(private val mContext: Context) {

    fun queryMedia(): ArrayList<T> {
        val fileList = ArrayList<T>()

        val cursor = mContext.contentResolver.query(
            getScanUri(),
            getProjection(), getSelection(), getSelectionArgs(),
            getOrder()
        )

        cursor?.also {
            while (it.moveToNext()) {
                val item = parse(it)
                item?.also { fileList.add(item) }
            }
            cursor.close()
        }

        return fileList
    }

    /**
     * Returning null drops the row, because queryMedia adds only non-null items.
     */
    protected abstract fun parse(cursor: Cursor): T?

    protected abstract fun getScanUri(): Uri

    protected abstract fun getProjection(): Array<String>

    protected abstract fun getSelection(): String?

    protected abstract fun getSelectionArgs(): Array<String>?

    protected abstract fun getOrder(): String
}
