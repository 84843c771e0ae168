/*
 * Carries one page of a topic's feed: two paging integers, a followed flag, the total post count
 * and an optional list of FeedModel. It moves through a Parcel in a fixed layout of four scalar
 * values, then a presence flag, then the list size and each item written by FeedModel itself. The
 * reader in Creator and writeToParcel must match value by value, or every later value is misread.
 */
package com.belvatix.api.feed

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class TopicPostFeedList(
        var from: Int,
        var offset: Int,
        @SerializedName("is_followed")
        var isFollowed: Int = 0,
        @SerializedName("posts_cnt")
        var postsCount: Long = 0,
        @SerializedName("feed_list")
        var feedList: MutableList<FeedModel>? = null
) : Parcelable {

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<TopicPostFeedList> = Creator()
    }

    /**
     * Constructor arguments follow the write order: from, offset, isFollowed, postsCount and
     * feedList. A flag of 0 gives back null, not an empty list, so null and empty stay distinct
     * after a round trip.
     */
    class Creator : Parcelable.Creator<TopicPostFeedList> {
        // The list is stored as a null flag, then its size and each item
        override fun createFromParcel(parcel: Parcel) = TopicPostFeedList(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
                    ArrayList<FeedModel>(size).also { list ->
                        repeat(size) { list.add(FeedModel.CREATOR.createFromParcel(parcel)) }
                    }
                }
        )

        override fun newArray(size: Int) = arrayOfNulls<TopicPostFeedList?>(size)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(from)
        parcel.writeInt(offset)
        parcel.writeInt(isFollowed)
        parcel.writeLong(postsCount)
        // A 0 flag marks a missing list and nothing else follows. A 1 is followed by the size, so
        // an empty list writes 1 and then 0.
        if (feedList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(feedList!!.size)
            // Each item writes itself with the same flags. FeedModel.CREATOR must read exactly
            // what FeedModel.writeToParcel writes, or the items after it are misread.
            feedList!!.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
