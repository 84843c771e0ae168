/*
 * Holds four counts of new items, which Gson reads from the snake_case names and which is passed
 * between components as a Parcelable. The parcel stores no field names, so the write side and the
 * read side must keep the same order.
 */
package com.quavimex.arch.core.data.account.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class BadgeModel(
    @SerializedName("new_matched_cnt") var newMatchCnt: Int = 0,
    @SerializedName("new_following_cnt") var newFollowingCnt: Int = 0,
    @SerializedName("new_follower_cnt") var newFollowerCnt: Int = 0,
    @SerializedName("new_feed_notify_cnt") var newFeedNotifyCnt: Int = 0
) : Parcelable {
    override fun describeContents() = 0
    /**
     * The also chain writes the counts in constructor order, and createFromParcel reads them back
     * into the same positions.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(newMatchCnt)
        .also { dest.writeInt(newFollowingCnt) }
        .also { dest.writeInt(newFollowerCnt) }
        .also { dest.writeInt(newFeedNotifyCnt) }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BadgeModel> {
            override fun createFromParcel(parcel: Parcel) = BadgeModel(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )

            override fun newArray(size: Int): Array<BadgeModel?> = arrayOfNulls(size)
        }
    }
}
