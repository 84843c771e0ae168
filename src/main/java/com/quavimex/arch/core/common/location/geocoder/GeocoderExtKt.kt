/*
 * Converts a platform Address into an AddressInfo. State and city are cleaned with trimAddress.
 * The city falls back from sub-admin area to locality to a segment of the first address line.
 * Taiwan is filed as a state of China with code CN, and country codes that are not plain letters
 * are blanked.
 */
@file:JvmName("GeocoderExtKt")

package com.quavimex.arch.core.common.location.geocoder

import android.location.Address

/**
 * Map SystemAddress Details to AddressInfo
 */
fun Address.mapToAddressInfo(): AddressInfo =
    AddressInfo().apply {
        state = ((this@mapToAddressInfo.adminArea ?: "")).trimAddress()
        // Sub-admin area and locality take precedence over the entry after the admin area in the address line
        city = ((
            if (subAdminArea.isNullOrBlank().not()) subAdminArea!!
            else if (locality.isNullOrBlank().not()) locality!!
            else getAddressLine(0)
                ?.let { it.split(",") }
                ?.map { it.trim() }
                ?.reversed()
                ?.let { list ->
                    if (adminArea.isNullOrBlank().not()) {
                        // The line is reversed, so the entry after the admin area is the one
                        // written before it: "Main St, Springfield, Ohio, USA" gives Springfield.
                        // Index 0 means the admin area was the last segment.
                        list.indexOf(adminArea)
                            .takeIf { it != 0 }
                            ?.let { index -> list.getOrNull(index + 1) }
                    } else {
                        null
                    }
                }
                ?: ""
            ))
            .trimAddress()
        countryCode = this@mapToAddressInfo.countryCode
        when {
            this@mapToAddressInfo.countryName.equals("taiwan", true) -> {
                countryName = "China"
                countryCode = "CN"
                if (state.isNotBlank()) {
                    city = state
                }
                state = this@mapToAddressInfo.countryName
            }

            else -> countryName = this@mapToAddressInfo.countryName
        }
        if (countryCode.validateEn().not()) {
            countryCode = ""
        }
    }

/**
 * Removes every case-insensitive occurrence of each suffix, not only at the end, e.g. "Guangdong
 * Province" becomes "Guangdong".
 */
fun String.trimAddress(): String {
    return this.replace(" State", "", true)
        .replace(" Province", "", true)
        .replace(" Sheng", "", true)
        .replace(" City", "", true)
        .replace(" County", "", true)
        .replace(" District", "", true)
        .replace(" Shi", "", true)
        .trim()
}

/**
 * Whole-string match, so "US" passes while "" and "U1" fail.
 */
fun String.validateEn(): Boolean {
    return this.matches(Regex(GeocoderExt.REGEX_A_Z))
}
