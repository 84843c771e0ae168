/*
 * Holds a distance, coordinates and a list of feeds, and formats the distance for display in the
 * app's chosen unit. It writes itself to a Parcel by hand. CREATOR reads the fields back in the
 * order they are written, with the feed count before the feeds, so both sides must change
 * together.
 */
package com.belvatix.api.feed

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.quavimex.arch.core.common.getStringEx
import com.quavimex.arch.core.data.DistanceType
import com.quavimex.arch.core.data.cache.AppCache
import java.text.DecimalFormat
import kotlin.math.max
import kotlin.math.roundToInt

data class FeedLocationListModel(
  var distance: Int = 0,
  var latitude: String = "",
  var longitude: String = "",
  @SerializedName("feed_list")
  var feedList: List<FeedModel>
) : Parcelable {

  fun getShowDistance(): String {
    // Distances below 1 show as 1. In KM mode the value is scaled by 1.6 and rounded, so 1000 is
    // shown as 1,600 followed by the lowercased unit name.
    val distanceValue = max(distance, 1)
    return "${
      DecimalFormat("#,###").format(
        if (AppCache.systemMeasurement == DistanceType.KM) {
          (distanceValue * 1.6f).roundToInt()
        } else {
          distanceValue
        }
      )
    } ${getStringEx(AppCache.systemMeasurement.resId).lowercase()}"
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeInt(distance)
    parcel.writeString(latitude)
    parcel.writeString(longitude)
    parcel.writeInt(feedList.size)
    feedList.forEach { feed ->
      feed.writeToParcel(parcel, flags)
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<FeedLocationListModel> {
    override fun createFromParcel(parcel: Parcel): FeedLocationListModel {
      val distance = parcel.readInt()
      // The non-null assertions rely on writeToParcel having written both strings.
      val latitude = parcel.readString()!!
      val longitude = parcel.readString()!!
      val count = parcel.readInt()
      val feedList = ArrayList<FeedModel>(count).apply {
        repeat(count) {
          add(FeedModel.CREATOR.createFromParcel(parcel))
        }
      }
      return FeedLocationListModel(distance, latitude, longitude, feedList)
    }

    override fun newArray(size: Int): Array<FeedLocationListModel?> {
      return arrayOfNulls(size)
    }
  }

}
