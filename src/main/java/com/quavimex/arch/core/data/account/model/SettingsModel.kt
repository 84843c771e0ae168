/*
 * Holds a set of notification and privacy settings as integer flags, read from JSON through Gson's
 * snake_case names and passed between Android components as a Parcelable. The update method takes
 * the same key strings as the serialized names, so a single setting known only by its JSON key can
 * be changed without a separate mapping. Values are stored as given, with no range check.
 */
package com.quavimex.arch.core.data.account.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Fields are vars so update mutates this instance in place, and equals and hashCode then reflect
 * the new value; for example, update("show_distance", 1) leaves every other field unchanged and
 * makes this object unequal to a copy taken before the call.
 */
@Parcelize
data class SettingsModel(
        @field:SerializedName("email_notification")
        var emailNotification: Int = 0,
        @field:SerializedName("liked_me_notification")
        var likedMeNotification: Int = 0,
        @field:SerializedName("match_notification")
        var matchNotification: Int = 0,
        @field:SerializedName("message_notification")
        var messageNotification: Int = 0,
        @field:SerializedName("post_like_notification")
        var postLikeNotification: Int = 0,
        @field:SerializedName("post_comment_notification")
        var postCommentNotification: Int = 0,
        @field:SerializedName("post_comment_permission")
        var postCommentPermission: Int = 0,
        @field:SerializedName("show_distance")
        var showDistance: Int = 0
) : Parcelable {
    // Applies a single setting by its serialized key; unknown keys are ignored
    fun update(key: String, value: Int) {
        // The post_like, post_comment and post_comment_permission keys each have a branch here,
        // so updating them by key changes the matching field.
        when (key) {
            "match_notification" -> matchNotification = value
            "message_notification" -> messageNotification = value
            "liked_me_notification" -> likedMeNotification = value
            "email_notification" -> emailNotification = value
            "show_distance" -> showDistance = value
            "post_like_notification" -> postLikeNotification = value
            "post_comment_notification" -> postCommentNotification = value
            "post_comment_permission" -> postCommentPermission = value
        }
    }
}
