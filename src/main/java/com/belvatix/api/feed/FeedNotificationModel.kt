/*
 * Holds one feed notification, with field names mapped to JSON keys for Gson, and passes it
 * between Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel must
 * handle the fields in exactly the same order. The nullable photo list and the nested
 * NotifyContent are each preceded by a 0/1 presence flag. toFeed turns the shared feed fields into
 * a FeedModel. usernameEx and contentSpan lazily build display text from notifyContent.
 */
package com.belvatix.api.feed

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.quavimex.arch.core.data.account.model.PhotoModel

/**
 * feedPhoto is filled from either the feed_photo or the photos JSON key.
 */
data class FeedNotificationModel(
    @SerializedName("is_followed") var isFollowed: Int = 0,
    @SerializedName("is_read") var isRead: Int = 0,
    @SerializedName("user_id") var userId: String = "",
    @SerializedName("feed_id") var feedId: String = "",
    @SerializedName("notify_id") var notifyId: String = "",
    @SerializedName("notify_dt") var notifyDt: String = "",
    var username: String = "",
    @SerializedName("type") var notifyType: Int = 0,
    var content: String = "",
    @SerializedName("avatar_icon") var icon: String = "",
    @SerializedName("avatar_photo") var photo: String = "",
    @SerializedName(value = "feed_photo", alternate = ["photos"]) var feedPhoto: List<PhotoModel>? = null,
    @SerializedName("notify_content") var notifyContent: NotifyContent? = null,
) : Parcelable {
    /**
     * Optional reply payload; it parcels replyUsername and then content, both as strings.
     */
    data class NotifyContent(
        @SerializedName("reply_username") var replyUsername: String? = null,
        var content: String = "",
    ) : Parcelable {

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<NotifyContent> {
                override fun createFromParcel(parcel: Parcel): NotifyContent {
                    // content is read with !!, which relies on writeToParcel having written a
                    // non-null string; replyUsername stays nullable.
                    return NotifyContent(
                        replyUsername = parcel.readString(),
                        content = parcel.readString()!!
                    )
                }

                override fun newArray(size: Int): Array<NotifyContent?> {
                    return arrayOfNulls(size)
                }
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
            writeString(replyUsername)
            writeString(content)
        }

    }

    /**
     * Copies only feedId, content, isFollowed and the photos; toMutableList gives FeedModel its
     * own new list.
     */
    fun toFeed(): FeedModel {
        return FeedModel(
            feedId = feedId,
            content = content,
            isFollowed = isFollowed,
            feedPhoto = feedPhoto?.toMutableList()
        )
    }

    /**
     * Computed once, on first access, so later changes to username or notifyContent are not
     * reflected. A null or blank replyUsername yields the plain username; otherwise both names go
     * to TopicSpanHelper.getReplyUsername.
     */
    val usernameEx: CharSequence by lazy {
        val notifyContent = notifyContent ?: return@lazy username
        val content = notifyContent.replyUsername
        if (content.isNullOrBlank()) {
            username
        } else {
            TopicSpanHelper.getReplyUsername(username, content)
        }
    }

    /**
     * Also cached on first access; it is null when notifyContent is null.
     */
    val contentSpan: CharSequence? by lazy {
        notifyContent?.content
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here is the read order in CREATOR; adding or moving a field needs the same
     * change in both places.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeInt(isFollowed)
        writeInt(isRead)
        writeString(userId)
        writeString(feedId)
        writeString(notifyId)
        writeString(notifyDt)
        writeString(username)
        writeInt(notifyType)
        writeString(content)
        writeString(icon)
        writeString(photo)
        // The property is copied to a local because a mutable property cannot be smart-cast after
        // the null check.
        val feedPhotoCopy = feedPhoto
        if (feedPhotoCopy == null) {
            writeInt(0)
        } else {
            // Flag 1 is followed by the count and then each photo; two photos write 1, 2, photo,
            // photo.
            writeInt(1)
            writeInt(feedPhotoCopy.size)
            feedPhotoCopy.forEach {
                writeParcelable(it, flags)
            }
        }
        val notifyContentCopy = notifyContent
        if (notifyContentCopy == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // Written inline without its own flag, and read back through NotifyContent.CREATOR.
            notifyContentCopy.writeToParcel(this, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FeedNotificationModel> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): FeedNotificationModel {
                // The string fields use !! because writeToParcel always writes these non-null
                // properties.
                return FeedNotificationModel(
                    isFollowed = parcel.readInt(),
                    isRead = parcel.readInt(),
                    userId = parcel.readString()!!,
                    feedId = parcel.readString()!!,
                    notifyId = parcel.readString()!!,
                    notifyDt = parcel.readString()!!,
                    username = parcel.readString()!!,
                    notifyType = parcel.readInt(),
                    content = parcel.readString()!!,
                    icon = parcel.readString()!!,
                    photo = parcel.readString()!!,
                    feedPhoto = if (parcel.readInt() == 0) {
                        null
                    } else {
                        val count = parcel.readInt()
                        List(count) {
                            // This class's loader is used to resolve PhotoModel while
                            // unparcelling.
                            parcel.readParcelable<PhotoModel>(FeedNotificationModel::class.java.classLoader)
                        } as List<PhotoModel>
                    },
                    notifyContent = if (parcel.readInt() == 0) {
                        null
                    } else {
                        NotifyContent.CREATOR.createFromParcel(parcel)
                    }
                )
            }

            override fun newArray(size: Int): Array<FeedNotificationModel?> {
                return arrayOfNulls(size)
            }

        }
    }
}
