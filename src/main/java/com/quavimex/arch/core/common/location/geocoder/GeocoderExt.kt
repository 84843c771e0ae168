/*
 * Holds the letters-and-spaces pattern used to check country codes.
 */
package com.quavimex.arch.core.common.location.geocoder

object GeocoderExt {
    const val REGEX_A_Z = "[a-zA-Z ]+"
}
