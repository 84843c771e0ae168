/*
 * Holds a topic name with its post count, which arrives in JSON under the key "cnt", and passes it
 * between Android components through a Parcel. writeToParcel and Creator.createFromParcel must
 * keep the same field order: the string first, then the int.
 */
package com.belvatix.api.feed

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.text.DecimalFormat

data class TopicModel(
        var topic: String = "",
        @SerializedName("cnt")
        var postCount: Int = 0
) : Parcelable {

    /**
     * Shortens the count to one decimal, so 1500 gives "1.5K" and 2500000 gives "2.5M". Zero,
     * negatives and anything under 1000 print as plain digits. The decimal separator follows the
     * default locale.
     */
    fun getPostCountString(): String {
        return when (postCount) {
            in 1000..999999 -> {
                "${DecimalFormat("0.0").format(postCount / 1000f)}K"
            }
            in 1000000..Int.MAX_VALUE -> {
                "${DecimalFormat("0.0").format(postCount / 1000000f)}M"
            }
            else -> {
                "$postCount"
            }
        }
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<TopicModel> = Creator()
    }

    class Creator : Parcelable.Creator<TopicModel> {
        /**
         * Reads the fields in the order writeToParcel wrote them. The !! holds because topic is
         * non-null and is always written as a string.
         */
        override fun createFromParcel(parcel: Parcel) = TopicModel(
                parcel.readString()!!,
                parcel.readInt()
        )

        override fun newArray(size: Int): Array<TopicModel?> = arrayOfNulls(size)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(topic)
        parcel.writeInt(postCount)
    }

    override fun describeContents(): Int {
        return 0
    }
}
