/*
 * Holds one reply under a feed comment, read from JSON through Gson field names and parcelled for
 * Android. It checks ownership against AccountStore's signed-in user, builds its display name
 * lazily through TopicSpanHelper, and defines equality and hashing by hand over the server fields.
 */
package com.belvatix.api.feed

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.quavimex.arch.core.data.account.AccountStore
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
data class ReplyModel(

    @SerializedName("comment_id")
    var commentId: String = "",

    @SerializedName("user_id")
    var userId: String = "",

    var username: String = "",

    @SerializedName("reply_id")
    var replyId: String = "",


    @SerializedName("reply_to")
    var replyToUsrId: String = "",

    @SerializedName("reply_username")
    var replyToUserName: String = "",

    @SerializedName("reply_dt")
    var replyDt: String = "",

    var content: String = "",

    @SerializedName("like_cnt")
    var likeCount: Int = 0,

    @SerializedName("is_liked")
    var isLiked: Int = 0,

    @SerializedName("avatar_photo")
    var avatarPhoto: String = "",

    var status: FeedSendStatus = FeedSendStatus.Success
) : Parcelable {

    /**
     * Recomputed on every read against whatever account AccountStore reports at that moment, so it
     * is never cached in the model.
     */
    val isOwner get() = userId == AccountStore.get().userId

    /**
     * Built once on first access and kept out of the parcel, so an unparcelled copy rebuilds it;
     * later edits to username or replyToUserName do not refresh it.
     */
    @IgnoredOnParcel
    val usernameEx: CharSequence by lazy {
        // A blank target name, including one of only spaces, falls back to the plain username.
        if (replyToUserName.isNotBlank()) {
            TopicSpanHelper.getReplyUsername(username, replyToUserName)
        } else {
            username
        }
    }

    // The send status is not part of equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReplyModel) return false
        if (commentId != other.commentId) return false
        if (userId != other.userId) return false
        if (username != other.username) return false
        if (replyId != other.replyId) return false
        if (replyToUsrId != other.replyToUsrId) return false
        if (replyToUserName != other.replyToUserName) return false
        if (replyDt != other.replyDt) return false
        if (content != other.content) return false
        if (likeCount != other.likeCount) return false
        if (isLiked != other.isLiked) return false
        if (avatarPhoto != other.avatarPhoto) return false
        return true
    }

    /**
     * Mixes the same eleven fields as equals with multiplier 31, leaving out status so that equal
     * models also hash equal; the Int fields are added directly.
     */
    override fun hashCode(): Int {
        var result = commentId.hashCode()
        result = 31 * result + userId.hashCode()
        result = 31 * result + username.hashCode()
        result = 31 * result + replyId.hashCode()
        result = 31 * result + replyToUsrId.hashCode()
        result = 31 * result + replyToUserName.hashCode()
        result = 31 * result + replyDt.hashCode()
        result = 31 * result + content.hashCode()
        result = 31 * result + likeCount
        result = 31 * result + isLiked
        result = 31 * result + avatarPhoto.hashCode()
        return result
    }
}
