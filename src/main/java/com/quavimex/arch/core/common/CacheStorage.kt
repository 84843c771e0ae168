/*
 * Manages a Media folder under the app's files directory: init resolves it and deletes it, and the
 * getters hand out File paths inside it, recreating the folder when it is missing.
 */
package com.quavimex.arch.core.common

import android.content.Context
import com.quavimex.arch.core.common.ext.deleteIfExists
import java.io.File

object CacheStorage {
    private const val Media = "Media"
    private lateinit var mediaRootDir: File
    /**
     * Must run first, because every other member reads the lateinit field and throws until it is
     * set.
     */
    fun init(context: Context) {
        val appContext = context.applicationContext
        mediaRootDir = File(appContext.filesDir, Media)
        deleteAll()
    }

    val cacheRootDir: File
        get() {
            if (mediaRootDir.exists().not()) {
                mediaRootDir.mkdirs()
            }
            return mediaRootDir
        }

    /**
     * Only builds a path and does not create the file; two calls in the same millisecond get the
     * same default name.
     */
    fun newImageFile(name: String = "PHOTO_${System.currentTimeMillis()}.jpg"): File =
        File(cacheRootDir, name)

    fun newVideoFile(name: String = "MP4_${System.currentTimeMillis()}.mp4"): File =
        File(cacheRootDir, name)

    fun deleteAll(): Boolean = mediaRootDir.deleteIfExists()
}
