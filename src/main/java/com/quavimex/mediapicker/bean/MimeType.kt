package com.quavimex.mediapicker.bean

/**
 * Mime types the picker can select, with the sets the selection config filters by.
 */
enum class MimeType(val mimeTypeName: String) {
    JPEG("image/jpeg"),
    PNG("image/png"),
    GIF("image/gif"),
    WEBP("image/webp"),
    MP4("video/mp4"),
    THREEGPP("video/3gpp"),
    QUICKTIME("video/quicktime"),
    WEBM("video/webm");

    override fun toString(): String = mimeTypeName

    companion object {
        fun ofImage(): Set<MimeType> = setOf(JPEG, PNG, GIF, WEBP)

        fun ofVideo(): Set<MimeType> = setOf(MP4, THREEGPP, QUICKTIME, WEBM)

        fun isVideo(mimeType: String?): Boolean = mimeType?.startsWith("video") == true
    }
}
