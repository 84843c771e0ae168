/*
 * Carries one liker's id, name and avatar, read from JSON by Gson and passed as a Parcelable.
 */
package com.belvatix.api.feed

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class LikeModel(
    @SerializedName("user_id")
    var userId: String = "",
    var username: String = "",
    @SerializedName("avatar_photo")
    var avatarPhoto: String = ""
) : Parcelable
