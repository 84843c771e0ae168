/*
 * Concrete ApiGeoCoder for the BigDataCloud reverse-geocode endpoint. It builds the query from the
 * coordinates, the locale's language and a key, then maps four top-level JSON fields onto
 * AddressInfo.
 */
package com.quavimex.arch.core.common.location.geocoder

import android.net.Uri

import java.util.Locale

import org.json.JSONObject

class BdcApiGeoCoder(private val locale: Locale) : ApiGeoCoder() {

    companion object {
        private const val ENDPOINT_URL = "https://api.bigdatacloud.net/data/reverse-geocode"
        private const val API_KEY = "YOUR_API_KEY"
        private const val KEY_COUNTRY_NAME = "countryName"
        private const val KEY_COUNTRY_CODE = "countryCode"
        private const val KEY_PRINCIPAL_SUBDIVISION = "principalSubdivision"
        private const val KEY_CITY = "city"
    }

    /**
     * Uri.Builder percent-encodes each value, and the coordinates use Double.toString, so latitude
     * 48.85 becomes latitude=48.85.
     */
    override fun buildUrl(latitude: Double, longitude: Double): String {
        return Uri.parse(ENDPOINT_URL)
            .buildUpon()
            .appendQueryParameter("latitude", latitude.toString())
            .appendQueryParameter("longitude", longitude.toString())
            .appendQueryParameter("localityLanguage", locale.language)
            .appendQueryParameter("key", API_KEY)
            .toString()
    }

    /**
     * optString gives an empty string for an absent key, so a response without countryName makes
     * isCountryMissing true. Coordinates and exceptionInfo keep their defaults here.
     */
    override fun parseAddress(json: JSONObject): AddressInfo {
        return AddressInfo(
            countryName = json.optString(KEY_COUNTRY_NAME),
            countryCode = json.optString(KEY_COUNTRY_CODE),
            state = json.optString(KEY_PRINCIPAL_SUBDIVISION),
            city = json.optString(KEY_CITY)
        )
    }
}
