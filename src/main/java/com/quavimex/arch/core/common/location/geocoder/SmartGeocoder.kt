/*
 * Reverse-geocodes a Location into a single merged Address. It uses the platform Geocoder when one
 * is present and falls back to ApiGeocoder otherwise. Country code, country name, admin area,
 * sub-admin area and locality each start empty and are filled from the candidate addresses in
 * order. Any failure is swallowed, and the result always carries the input coordinates, with
 * whatever fields were gathered before the error.
 */
package com.quavimex.arch.core.common.location.geocoder

import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.location.Location

import java.util.Locale

 /**
  * The locale goes to both geocoders, but geocoderKey is used only by ApiGeocoder.
  */
 class SmartGeocoder(context: Context, locale : Locale = Locale.US, geocoderKey: String) {

    private val localGeocoder: Geocoder = Geocoder(context, locale)
    private val apiGeocoder: ApiGeocoder = ApiGeocoder(locale, geocoderKey)

    fun getFromLocation(location: Location): Address {
        // An empty string means the field has not been found yet. It is also the value returned
        // when no candidate supplies the field.
        var countryCode = ""
        var countryName = ""
        var adminArea = ""
        var subAdminArea = ""
        var locality = ""
        try {
            val addressList = if (Geocoder.isPresent()) {
                // Asks for at most 10 candidates. A null list throws here, and the catch below
                // turns that into an all-empty result.
                localGeocoder.getFromLocation(location.latitude, location.longitude, 10)!!.toList()
            } else {
                apiGeocoder.getFromLocation(location.latitude, location.longitude)
            }
            for (address in addressList) {
                // The first country code wins. A code of "0" is treated as missing.
                if (!address.countryCode.isNullOrEmpty() && address.countryCode != "0" && countryCode.isEmpty()) {
                    countryCode = address.countryCode
                }

                // Keeps the first country name for use when no usable country code is found
                if (!address.countryName.isNullOrEmpty() && countryName.isEmpty()) {
                    countryName = address.countryName
                }

                if (!address.adminArea.isNullOrEmpty()) {
                    if (adminArea.isEmpty()) {
                        adminArea = address.adminArea
                    } else {
                        // The first value is kept unless a later one is made only of letters and
                        // digits. For example, "東京都" followed by "Tokyo" ends as "Tokyo". "New
                        // York" would not replace it, because the space fails the check. The last
                        // candidate that passes wins.
                        if (address.adminArea.isEnglish()) {
                            adminArea = address.adminArea
                        }
                    }
                }

                if (!address.subAdminArea.isNullOrEmpty()) {
                    if (subAdminArea.isEmpty()) {
                        subAdminArea = address.subAdminArea
                    } else {
                        if (address.subAdminArea.isEnglish()) {
                            subAdminArea = address.subAdminArea
                        }
                    }
                }

                if (!address.locality.isNullOrEmpty()) {
                    if (locality.isEmpty()) {
                        locality = address.locality
                    } else if (address.locality.isEnglish()) {
                        locality = address.locality
                    }
                }

            }
        } catch (e: Exception) {
            // Swallowing the error lets the Address below still be built from the fields collected
            // so far.
            e.printStackTrace()
        }
        val address = Address(Locale.US)
        // With no usable code, the country name is stored in countryCode instead.
        address.countryCode = countryCode.ifEmpty { countryName }
        address.adminArea = adminArea
        address.subAdminArea = subAdminArea
        address.locality = locality
        address.latitude = location.latitude
        address.longitude = location.longitude

        return address
    }

    /**
     * The whole string must be ASCII letters or digits. An empty string also matches, but callers
     * test for non-empty first.
     */
    private fun String.isEnglish(): Boolean = this.matches("^[a-zA-Z0-9]*".toRegex())
}
