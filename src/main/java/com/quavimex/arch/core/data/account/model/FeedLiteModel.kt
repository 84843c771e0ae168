/*
 * Carries a short form of a feed post. Gson may find its photos under feed_photo or under photos,
 * and the object is passed between components as a Parcelable. The nullable photo list is written
 * as a presence flag, then a count, then each PhotoModel's own parcel data, and createFromParcel
 * must read the same sequence in the same order.
 */
package com.quavimex.arch.core.data.account.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class FeedLiteModel(
    @SerializedName("feed_id") var feedId: String = "",
    var content: String = "",
    var location: String = "",
    var type: Int = 0,
    @SerializedName(value = "feed_photo", alternate = ["photos"])
    var photos: List<PhotoModel>? = null,
    @SerializedName("feed_dt") var feedDt: String = ""
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(feedId)
        dest.writeString(content)
        dest.writeString(location)
        dest.writeInt(type)
        // Flag 0 means null, while flag 1 with a count of 0 means an empty list, so null and empty
        // come back as different values.
        if (photos == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(photos!!.size)
            photos!!.forEach { it.writeToParcel(dest, flags) }
        }
        dest.writeString(feedDt)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FeedLiteModel> {
            override fun createFromParcel(parcel: Parcel): FeedLiteModel {
                val feedId = parcel.readString()!!
                val content = parcel.readString()!!
                val location = parcel.readString()!!
                val type = parcel.readInt()
                val photos = if (parcel.readInt() == 0) {
                    null
                } else {
                    val count = parcel.readInt()
                    ArrayList<PhotoModel>(count).also {
                        // Each photo is rebuilt by the CREATOR that parcelableCreator finds for
                        // PhotoModel. It must read exactly what PhotoModel.writeToParcel wrote, or
                        // feedDt will be read from the wrong position.
                        repeat(count) { _ -> it.add(parcelableCreator<PhotoModel>().createFromParcel(parcel)) }
                    }
                }
                val feedDt = parcel.readString()!!
                return FeedLiteModel(feedId, content, location, type, photos, feedDt)
            }

            override fun newArray(size: Int): Array<FeedLiteModel?> = arrayOfNulls(size)
        }
    }
}
