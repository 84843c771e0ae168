/*
 * A feed post model built from JSON through Gson field names. It carries author, content,
 * counters, location and optional photo and comment lists, plus getters that format distance,
 * location and time for display. Those getters read global state from AppCache and AccountStore at
 * call time, so their output follows the current settings and signed-in account. Parcelling is
 * written by hand: writeToParcel and CREATOR.createFromParcel must handle fields in exactly the
 * same order. Equality depends only on userId and feedId.
 */
package com.belvatix.api.feed

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.quavimex.arch.core.common.getStringEx
import com.quavimex.arch.core.common.ext.getDateString2
import com.quavimex.arch.core.data.DistanceType
import com.quavimex.arch.core.data.account.AccountStore
import com.quavimex.arch.core.data.account.model.PhotoModel
import com.quavimex.arch.core.data.cache.AppCache
import com.belvatix.api.R
import kotlinx.parcelize.IgnoredOnParcel
import java.text.DecimalFormat
import java.util.Locale
import kotlin.math.max
import kotlin.math.roundToInt

data class FeedModel(
    @SerializedName("user_id")
    var userId: String = "",
    var username: String = "",
    var age: Int = 0,
    @SerializedName("feed_id")
    var feedId: String = "",
    var content: String = "",
    var type: Int = 0,
    @SerializedName("feed_dt")
    var feedDt: String = "",
    var distance: Int = 0,
    var city: String = "",
    var state: String = "",
    var country: String = "",
    var location: String? = null,
    @SerializedName("reply_cnt")
    var replyCount: Int = 0,
    @SerializedName("like_cnt")
    var likeCount: Int = 0,
    @SerializedName("comment_cnt")
    var commentCount: Int = 0,
    @SerializedName("is_followed")
    var isFollowed: Int = 0,
    @SerializedName("i_liked")
    var iLiked: Int = 0,
    @SerializedName("allow_comment")
    var allowComment: Int = 0,
    @SerializedName("avatar_photo")
    var avatarPhoto: String = "",
    @SerializedName("avatar_icon")
    var avatarIcon: String = "",
    @SerializedName("feed_photo", alternate = ["photos"])
    var feedPhoto: MutableList<PhotoModel>? = null,
    var commentList: MutableList<CommentModel>? = null,
    @SerializedName("hot_comment")
    var hotCommentList: MutableList<CommentModel>? = null,
    var isDelete: Boolean = false,
    var isUnFollow: Boolean = false,
    var blockedUser: Boolean = false,
    var shareUrl: String = "",
    var latitude: Double = 0.0,
    var longitude: Double = 0.0,
    var isLocal: Boolean = false
) : Parcelable {

    /**
     * Not written by writeToParcel and not part of the constructor, equals or hashCode, so it is
     * null after a parcel round trip and must be rebuilt by the caller.
     */
    @IgnoredOnParcel
    var contentSpan: CharSequence? = null

    /**
     * Compares against the account read at call time, so the answer can change after the signed-in
     * account changes.
     */
    fun isOwner() = userId == AccountStore.get().userId

    val avatarPlaceholderResId: Int
        get() = R.drawable.res_user_placeholder

    /**
     * Distance is clamped to at least 1 before conversion. For example, 0 shows as 1, and with KM
     * selected 10 becomes round(16.0) = 16 while 1500 becomes "2,400" through the grouping
     * pattern.
     */
    val showDistance: String
        get() {
            // distance is stored in miles; converted to km when that unit is selected
            val sDistance: String = DecimalFormat("#,###").format(
                if (AppCache.systemMeasurement == DistanceType.KM)
                    (max(distance, 1) * 1.6f).roundToInt() else max(distance, 1)
            )
            // Locale.ROOT keeps the lowercasing independent of the device locale's special case
            // rules.
            return "$sDistance ${AppCache.systemMeasurement.resId.getStringEx().lowercase(Locale.ROOT)}"
        }

    /**
     * Joins the non-blank parts of city and state with ", ". The post's country is appended only
     * when it differs from AppCache.country, so local posts omit it. When either country is blank,
     * the raw location is returned instead, which may be null. If city and state are both blank
     * and the countries match, the result is an empty string.
     */
    fun getLocationEx(): String? {
        if (AppCache.country.isNotBlank() && country.isNotBlank()) {
            val sb = StringBuffer()
            if (city.isNotBlank()) sb.append(city)
            if (state.isNotBlank()) {
                if (sb.isNotBlank()) sb.append(", ")
                sb.append(state)
            }
            // Plain string comparison, so a difference in letter case counts as a different
            // country.
            if (AppCache.country != country) {
                if (sb.isNotBlank()) sb.append(", ")
                sb.append(country)
            }
            return sb.toString()
        }
        return location
    }

    /**
     * Joins the formatted date and the distance text with a middle dot.
     */
    val timeAndDistance: String
        get() = "${feedDt.getDateString2()} \u00B7 $showDistance"

    /**
     * Creates the list on first use; later comments are inserted at index 0 so the newest appears
     * first.
     */
    fun addComment(model: CommentModel) {
        val list = commentList
        if (list == null) {
            commentList = arrayListOf(model)
        } else {
            list.add(0, model)
        }
    }

    /**
     * Does nothing when the list is null; otherwise removes the first element that equals the
     * argument.
     */
    fun delComment(model: CommentModel) {
        commentList?.remove(model)
    }

    /**
     * Two instances with the same userId and feedId are equal even if their content or counters
     * differ, so lists and sets treat an updated copy as the same post. hashCode uses the same two
     * fields to stay consistent.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FeedModel) return false
        if (userId != other.userId) return false
        if (feedId != other.feedId) return false
        return true
    }

    override fun hashCode(): Int {
        var result = userId.hashCode()
        result = 31 * result + feedId.hashCode()
        return result
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Every write here is matched one-to-one by a read in createFromParcel; adding, removing or
     * reordering a field requires the same change there.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(userId)
        parcel.writeString(username)
        parcel.writeInt(age)
        parcel.writeString(feedId)
        parcel.writeString(content)
        parcel.writeInt(type)
        parcel.writeString(feedDt)
        parcel.writeInt(distance)
        parcel.writeString(city)
        parcel.writeString(state)
        parcel.writeString(country)
        // location is the only nullable string, which is why it is read back without !!.
        parcel.writeString(location)
        parcel.writeInt(replyCount)
        parcel.writeInt(likeCount)
        parcel.writeInt(commentCount)
        parcel.writeInt(isFollowed)
        parcel.writeInt(iLiked)
        parcel.writeInt(allowComment)
        parcel.writeString(avatarPhoto)
        parcel.writeString(avatarIcon)
        // each list: presence flag, then size and items
        val photos = feedPhoto
        if (photos == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(photos.size)
            for (photo in photos) {
                // Photos go through writeParcelable, while comments are written directly by
                // CommentModel.writeToParcel. The reader must therefore use readParcelable for
                // photos and CommentModel.CREATOR for comments.
                parcel.writeParcelable(photo, flags)
            }
        }
        val comments = commentList
        if (comments == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(comments.size)
            for (comment in comments) {
                comment.writeToParcel(parcel, flags)
            }
        }
        val hotComments = hotCommentList
        if (hotComments == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(hotComments.size)
            for (comment in hotComments) {
                comment.writeToParcel(parcel, flags)
            }
        }
        // Booleans are stored as 1 or 0 and restored with != 0.
        parcel.writeInt(if (isDelete) 1 else 0)
        parcel.writeInt(if (isUnFollow) 1 else 0)
        parcel.writeInt(if (blockedUser) 1 else 0)
        parcel.writeString(shareUrl)
        parcel.writeDouble(latitude)
        parcel.writeDouble(longitude)
        parcel.writeInt(if (isLocal) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<FeedModel> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): FeedModel {
            // Arguments follow the constructor's parameter order, which matches the write order. A
            // string written as null would make !! throw here.
            return FeedModel(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else {
                    // Both the size and the presence flag are read before the items, mirroring the
                    // writer.
                    val size = parcel.readInt()
                    val photos = ArrayList<PhotoModel?>(size)
                    for (i in 0 until size) {
                        // readParcelable returns a nullable value. The list is typed PhotoModel?
                        // and cast unchecked to the non-null type, so null items are not checked.
                        photos.add(parcel.readParcelable(FeedModel::class.java.classLoader))
                    }
                    photos as MutableList<PhotoModel>
                },
                if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    val comments = ArrayList<CommentModel>(size)
                    for (i in 0 until size) {
                        // Comments are read inline by the creator because they were written
                        // without class information.
                        comments.add(CommentModel.CREATOR.createFromParcel(parcel))
                    }
                    comments
                },
                if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    val comments = ArrayList<CommentModel>(size)
                    for (i in 0 until size) {
                        comments.add(CommentModel.CREATOR.createFromParcel(parcel))
                    }
                    comments
                },
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readInt() != 0
            )
        }

        /**
         * Returns an array of nulls of the requested size, as Parcelable.Creator requires.
         */
        override fun newArray(size: Int): Array<FeedModel?> {
            return arrayOfNulls(size)
        }
    }

}
