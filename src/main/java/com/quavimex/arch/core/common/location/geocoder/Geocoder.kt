/*
 * Resolves coordinates to an AddressInfo by chaining three sources: the platform Geocoder, then
 * OpenMapApiGeoCoder to replace or fill fields, then BdcApiGeoCoder only if the country is still
 * blank. Failures from each source are collected as text instead of being thrown. The call throws
 * only when the country stays blank and at least one failure was recorded. Otherwise it returns
 * the address with the joined failure text in exceptionInfo. Every backend is built lazily with
 * Locale.US, and cancel disconnects the two HTTP backends.
 */
package com.quavimex.arch.core.common.location.geocoder

import android.content.Context

import java.util.Locale

class Geocoder(context: Context) {

    private val geocoder: android.location.Geocoder by lazy {
        android.location.Geocoder(context, Locale.US)
    }

    private val openGeocoder: OpenMapApiGeoCoder by lazy {
        OpenMapApiGeoCoder(Locale.US)
    }

    private val bdcGeocoder: BdcApiGeoCoder by lazy {
        BdcApiGeoCoder(Locale.US)
    }

    @Throws(GeocoderException::class)
    fun getFromLocation(latitude: Double, longitude: Double): AddressInfo {
        // Out-of-range values, NaN and an exact 0.0 on either axis are rejected before any lookup;
        // for example (0.0, 10.0) throws.
        if (latitude !in -90.0..90.0 || latitude == 0.0 || longitude !in -180.0..180.0 || longitude == 0.0) {
            throw GeocoderException("LatLng is valid (lat = $latitude, lng = $longitude)")
        }
        val exceptionList = arrayListOf<String>()
        var addressInfo = AddressInfo(
            latitude = latitude,
            longitude = longitude
        )
        addressInfo = if (android.location.Geocoder.isPresent()) {
            runCatching {
                // Up to 10 results are requested but only the first is used. A null or empty list,
                // or an exception, falls back to the blank address that already carries the
                // coordinates.
                geocoder.getFromLocation(latitude, longitude, 10)
                    ?.firstOrNull()
                    ?.mapToAddressInfo()
                    ?.copy(latitude = latitude, longitude = longitude)
            }.onFailure {
                exceptionList.add(it.stackTraceToString())
            }.getOrNull() ?: addressInfo
        } else {
            exceptionList.add("Geocoder.isPresent() => False")
            addressInfo
        }

        runCatching { openGeocoder.getFromLocation(latitude, longitude) }
            .onFailure { exceptionList.add(it.stackTraceToString()) }
            .onSuccess {
                // The second source's exceptionInfo overwrites the current value even when the
                // fields below are merged.
                addressInfo.exceptionInfo = it.exceptionInfo
                val countryMissing = addressInfo.isCountryMissing()
                // All four fields are replaced when the current country is blank or fails
                // validateEn; otherwise the fields are merged one by one.
                if (!(!countryMissing && addressInfo.countryName.validateEn())) {
                    addressInfo.countryName = it.countryName
                    addressInfo.countryCode = it.countryCode
                    addressInfo.state = it.state
                    addressInfo.city = it.city
                } else {
                    // A non-blank country name from the second source always wins.
                    if (it.countryName.isNotBlank()) {
                        addressInfo.countryName = it.countryName
                    }

                    if (it.countryCode.isNotBlank() && !addressInfo.countryCode.validateEn()) {
                        addressInfo.countryCode = it.countryCode
                    }

                    // State and city are taken together when the second source has both, keeping
                    // them consistent. Otherwise only the blank ones are filled.
                    if (addressInfo.state.isBlank() || addressInfo.city.isBlank()) {
                        if (it.state.isNotBlank() && it.city.isNotBlank()) {
                            addressInfo.state = it.state
                            addressInfo.city = it.city
                        } else {
                            if (addressInfo.state.isBlank() && it.state.isNotBlank()) {
                                addressInfo.state = it.state
                            }

                            if (addressInfo.city.isBlank() && it.city.isNotBlank()) {
                                addressInfo.city = it.city
                            }
                        }
                    }
                }
            }

        if (addressInfo.isCountryMissing()) {
            // This source replaces the whole address instead of merging, with the queried
            // coordinates restored.
            runCatching { bdcGeocoder.getFromLocation(latitude, longitude) }
                .onFailure { exception -> exceptionList.add(exception.stackTraceToString()) }
                .onSuccess { address -> addressInfo = address.copy(latitude = latitude, longitude = longitude) }
        }

        // A blank country with no recorded failures is returned rather than thrown.
        if (addressInfo.isCountryMissing() && exceptionList.isNotEmpty()) {
            throw GeocoderException(exceptionList.joinToString("\n-----------------\n"))
        }

        if (addressInfo.exceptionInfo.isNotBlank()) {
            // Text carried in by a source's result is appended after the collected stack traces.
            exceptionList.add(addressInfo.exceptionInfo)
        }
        addressInfo.exceptionInfo = exceptionList.joinToString("\n-----------------\n")
        return addressInfo
    }

    fun cancel() {
        openGeocoder.cancel()
        bdcGeocoder.cancel()
    }
}
