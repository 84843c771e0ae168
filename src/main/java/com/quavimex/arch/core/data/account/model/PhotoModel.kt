package com.quavimex.arch.core.data.account.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Gson reads photo from "photo" or "picture" and desc from "photo_caption" or "caption". Every
 * parameter has a default, so Kotlin generates a no-arg constructor and keys missing from the JSON
 * keep these defaults.
 */
@Parcelize
data class PhotoModel(
        var icon: String = "",
        @field:SerializedName("photo_id")
        var photoId: String = "",
        var py: String = "",
        var px: String = "",
        @field:SerializedName(value = "photo", alternate = ["picture"])
        var photo: String = "",
        @field:SerializedName(value = "photo_caption", alternate = ["caption"])
        var desc: String = "",
        @field:SerializedName(value = "video_url")
        var videoUrl: String = "",
        var isMute: Boolean = true,
        var progress: Int = 0,
        var active: Int = 0
) : Parcelable {
    // Falls back to the icon when no full-size photo is set
    val bigPicture: String
        get() = if (photo.isBlank()) icon else photo
    // Falls back to the full-size photo when no icon is set
    val smallPicture: String
        get() = if (icon.isBlank()) photo else icon
}
