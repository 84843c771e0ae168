/*
 * Reverse-geocodes through the public Nominatim service. buildUrl forms the request from the
 * coordinates, the locale's language and the jsonv2 format. parseAddress turns the reply's address
 * object into an AddressInfo, mirroring the platform mapper: it prefers county over city, uses
 * region as a last resort, moves Taiwan under China, and leaves city unset when it equals the
 * state.
 */
package com.quavimex.arch.core.common.location.geocoder

import android.net.Uri
import java.util.Locale
import org.json.JSONObject

class OpenMapApiGeoCoder(private val locale: Locale) : ApiGeoCoder() {

    companion object {
        private const val PARAM_FORMAT = "jsonv2"
        private const val ENDPOINT_URL = "https://nominatim.openstreetmap.org/reverse"
    }

    override fun buildUrl(latitude: Double, longitude: Double): String =
        Uri.parse(ENDPOINT_URL).buildUpon()
            .appendQueryParameter("lat", latitude.toString())
            .appendQueryParameter("lon", longitude.toString())
            .appendQueryParameter("accept-language", locale.language)
            .appendQueryParameter("format", PARAM_FORMAT)
            .toString()

    override fun parseAddress(json: JSONObject): AddressInfo = AddressInfo().apply {
        if (json.has("address")) {
            val address = json.getJSONObject("address")
            var countryName = address.optString("country")
            // Locale.ROOT keeps the upper-casing independent of the device language.
            var countryCode = address.optString("country_code").uppercase(Locale.ROOT)
            var state = address.optString("state").trimAddress()
            var city = address.optString("city").trimAddress()
            val county = address.optString("county").trimAddress()
            city = if (county.isNotBlank()) county else city
            val region = address.optString("region")
            city = if (city.isBlank()) region else city

            if (countryCode == "TW") {
                city = if (state.isNotBlank()) state else city
                countryName = "China"
                countryCode = "CN"
                state = address.optString("country")
            }

            this.countryName = countryName
            this.countryCode = countryCode
            this.state = state
            // City stays unset when it repeats the state, e.g. both "Tokyo".
            if (state != city) {
                this.city = city
            }
        } else {
            // A reply without an address object yields no location fields, only the raw JSON text.
            exceptionInfo = json.toString()
        }
    }
}
