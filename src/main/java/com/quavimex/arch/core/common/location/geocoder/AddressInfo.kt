/*
 * Holds one reverse-geocoded address together with the queried coordinates and any collected
 * failure text. It is parcelled by writing the seven fields in declaration order, and CREATOR
 * reads them back in that same order.
 */
package com.quavimex.arch.core.common.location.geocoder

import android.os.Parcel
import android.os.Parcelable

data class AddressInfo(
    var countryName: String = "",
    var countryCode: String = "",
    var state: String = "",
    var city: String = "",
    var latitude: Double = 0.toDouble(),
    var longitude: Double = 0.toDouble(),
    var exceptionInfo: String = "",
) : Parcelable {

    /**
     * Only the country name decides whether a lookup counts as found, and a whitespace-only name
     * also counts as missing.
     */
    fun isCountryMissing() = countryName.isBlank()

    override fun toString(): String {
        // Coordinates and exceptionInfo are left out of the string form.
        return "AddressInfo(countryName='$countryName', countryCode='$countryCode', state='$state', city='$city')"
    }

    /**
     * The write order must stay identical to the read order in createFromParcel, or fields would
     * be read into the wrong properties.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(countryName)
        parcel.writeString(countryCode)
        parcel.writeString(state)
        parcel.writeString(city)
        parcel.writeDouble(latitude)
        parcel.writeDouble(longitude)
        parcel.writeString(exceptionInfo)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AddressInfo> {
        override fun createFromParcel(parcel: Parcel): AddressInfo {
            // The !! assertions rely on writeToParcel having written each string from a non-null
            // property.
            return AddressInfo(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<AddressInfo?> {
            return arrayOfNulls(size)
        }
    }
}
