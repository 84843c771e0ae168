/*
 * Turns the text of a JSON geocoding response into a list of Android Address objects. parseJson
 * checks the top-level status and hands the results array to parseResults. parseResults builds one
 * Address per entry, filling in types, the formatted address line and coordinates (through
 * parseGeometry). When the caller asks for it, parseAddressComponents also maps the named
 * components onto Address fields. The object holds no state beyond its key constants, so calls are
 * independent.
 */
package com.quavimex.arch.core.common.location.geocoder

import android.location.Address
import android.os.Bundle

import com.quavimex.arch.core.common.json.toJSONObject

import java.util.Locale

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

internal object Parser {
    private const val RESULTS = "results"
    private const val FORMATTED_ADDRESS = "formatted_address"
    private const val GEOMETRY = "geometry"
    private const val LOCATION = "location"
    private const val LAT = "lat"
    private const val LNG = "lng"
    private const val ADDRESS_COMPONENTS = "address_components"
    private const val SHORT_NAME = "short_name"
    private const val LONG_NAME = "long_name"
    private const val TYPES = "types"
    private const val STATUS = "status"
    private const val STATUS_OK = "OK"


    @Throws(Exception::class)
    fun parseJson(jsonData: String, parseAddressComponents:Boolean): List<Address> {
        val jsonObject = jsonData.toJSONObject()
        // The status match ignores case. getString throws a JSONException when "status" is absent.
        // Any other status, or a missing results array, throws an Exception whose message is the
        // whole raw response.
        return if (jsonObject.getString(STATUS).equals(STATUS_OK, true) && jsonObject.has(RESULTS))
            parseResults(jsonObject.getJSONArray(RESULTS), parseAddressComponents)
        else
            throw Exception(jsonData)
    }

    @Throws(JSONException::class)
    private fun parseResults(results: JSONArray, parseAddressComponents: Boolean): List<Address> {
        val addresses = mutableListOf<Address>()
        for (index in 0 until  results.length()) {
            // Each entry must be a JSON object; any other value makes this cast throw.
            val result = results[index] as JSONObject
            // Each Address takes the device's default locale, not a locale passed in by the
            // caller.
            val address = Address(Locale.getDefault())
            if (result.has(TYPES)) {
                val list = arrayListOf<String>()
                val types = result.getJSONArray(TYPES)
                for(jIndex in 0 until types.length()) {
                    list.add(types[jIndex].toString())
                }
                // The raw type strings are kept in the extras bundle under the "types" key,
                // because Address has no field of its own for them.
                val extras = Bundle()
                extras.putStringArrayList(TYPES, list)
                address.extras = extras
            }
            if (result.has(FORMATTED_ADDRESS)) {
                address.setAddressLine(0, result.optString(FORMATTED_ADDRESS))
            }
            parseGeometry(result, address)
            if (parseAddressComponents) {
                parseAddressComponents(result, address)
            }
            addresses.add(address)
        }
        return addresses
    }

    private fun parseGeometry(json: JSONObject, address: Address) {
        if (json.has(GEOMETRY)) {
            val geometry = json.optJSONObject(GEOMETRY)
            if (geometry.has(LOCATION)) {
                val location = geometry.optJSONObject(LOCATION)
                // optDouble gives NaN for a missing or non-numeric lat or lng, so the coordinate
                // becomes NaN instead of the call failing.
                address.latitude = location.optDouble(LAT)
                address.longitude = location.optDouble(LNG)
            }
        }
    }

    @Throws(JSONException::class)
    private fun parseAddressComponents(json: JSONObject, address: Address) {
        if (json.has(ADDRESS_COMPONENTS)) {
            val components: JSONArray = json.optJSONArray(ADDRESS_COMPONENTS)
            for (index in 0 until components.length()) {
                val component = components[index] as JSONObject
                val longName: String = component.optString(LONG_NAME)
                val shortName: String = component.optString(SHORT_NAME)
                if (component.has(TYPES)) {
                    val types = component.getJSONArray(TYPES)
                    for (jIndex in 0 until types.length()) {
                        // Each matching type writes its field, so a later component overwrites an
                        // earlier one. Both "locality" and "colloquial_area" set locality, and
                        // whichever comes last wins. For example, types ["locality","political"]
                        // with short name "SF" set locality to "SF", while "political" matches
                        // nothing.
                        when (types[jIndex].toString().lowercase(Locale.getDefault())) {
                            "locality" -> address.locality = shortName
                            "sublocality" -> address.subLocality = longName
                            "postal_code" -> address.postalCode = longName
                            "country" -> {
                                address.countryName = longName
                                address.countryCode = shortName
                            }
                            "administrative_area_level_1" -> address.adminArea = shortName
                            "administrative_area_level_2" -> address.subAdminArea = shortName
                            "colloquial_area" -> address.locality = shortName
                        }
                    }
                }
            }
        }
    }
}
