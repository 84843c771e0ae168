/*
 * Holds one comment and its replies; Gson maps it from JSON by the serialized field names, and it
 * passes between Android components as a hand-written Parcelable. Replies go in through addReply
 * or addReplies, which create the list when needed and keep it sorted by replyDt. Equality uses
 * only commentId and userId, so edited copies of a comment still match. writeToParcel and CREATOR
 * must read and write the fields in the same order.
 */
package com.belvatix.api.feed

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.quavimex.arch.core.data.account.AccountStore

data class CommentModel(
    @SerializedName("comment_id")
    var commentId: String = "",
    @SerializedName("comment_dt")
    var commentDt: String = "",
    @SerializedName("user_id")
    var userId: String = "",
    var username: String = "",
    var content: String = "",
    @SerializedName("like_cnt")
    var likeCount: Int = 0,
    @SerializedName("is_liked")
    var isLiked: Int = 0,
    @SerializedName("avatar_photo")
    var avatarPhoto: String = "",
    @SerializedName("reply_cnt")
    var replyCount: Int = 0,
    var reply: MutableList<ReplyModel>? = null,
    var status: FeedSendStatus = FeedSendStatus.Success

) : Parcelable {
    /**
     * These UI flags are not parcelled, so an unparcelled copy always starts with false and true.
     */
    var loadMoreReplyList = false
    var showReplyList = true

    /**
     * The signed-in account's userId is fetched again on every read, so the result follows account
     * switches.
     */
    val isOwner: Boolean
        get() = this.userId == AccountStore.get().userId

    fun addReply(model: ReplyModel) {
        if (reply == null)
            reply = arrayListOf()
        reply?.add(model)
        // Sorting is skipped for zero or one reply. sortBy is stable, so replies with equal
        // replyDt keep the order they were added in.
        if ((reply?.size ?: 0) > 1)
            reply?.sortBy { it.replyDt }
    }

    fun addReplies(list: List<ReplyModel>) {
        if (reply == null)
            reply = arrayListOf()
        reply?.addAll(list)
        if ((reply?.size ?: 0) > 1)
            reply?.sortBy { it.replyDt }
    }

    /**
     * The removal depends on ReplyModel equality and drops only the first match. When the list is
     * null, nothing happens.
     */
    fun delReply(model: ReplyModel) {
        reply?.remove(model)
    }

    /**
     * Two comments with different content, like counts or replies still compare equal. hashCode
     * uses the same two fields so that sets and maps stay consistent.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CommentModel) return false

        if (commentId != other.commentId) return false
        if (userId != other.userId) return false

        return true
    }

    override fun hashCode(): Int {
        return commentId.hashCode() * 31  + userId.hashCode()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(commentId)
        parcel.writeString(commentDt)
        parcel.writeString(userId)
        parcel.writeString(username)
        parcel.writeString(content)
        parcel.writeInt(likeCount)
        parcel.writeInt(isLiked)
        parcel.writeString(avatarPhoto)
        parcel.writeInt(replyCount)
        // A 0 or 1 flag marks null versus present, followed by the count and then each reply. An
        // empty list therefore comes back empty, not null.
        if (reply == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(reply!!.size)
            reply!!.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        // The status is stored by its enum name. On read, valueOf throws if the name matches no
        // FeedSendStatus constant.
        parcel.writeString(status.name)

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CommentModel> = object : Parcelable.Creator<CommentModel> {
            override fun createFromParcel(parcel: Parcel) =
                CommentModel(
                    commentId = parcel.readString()!!,
                    commentDt = parcel.readString()!!,
                    userId = parcel.readString()!!,
                    username = parcel.readString()!!,
                    content = parcel.readString()!!,
                    likeCount = parcel.readInt(),
                    isLiked = parcel.readInt(),
                    avatarPhoto = parcel.readString()!!,
                    replyCount = parcel.readInt(),
                    reply = if (parcel.readInt() == 0) null else mutableListOf<ReplyModel>().also { replyList ->
                        repeat(parcel.readInt()) { replyList.add(parcelableCreator<ReplyModel>().createFromParcel(parcel)) }
                    },
                    status = FeedSendStatus.valueOf(parcel.readString()!!)
                )

            override fun newArray(size: Int) =
                arrayOfNulls<CommentModel>(size)
        }
    }
}
