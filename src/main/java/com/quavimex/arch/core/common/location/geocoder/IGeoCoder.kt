package com.quavimex.arch.core.common.location.geocoder

import java.io.IOException

/**
 * A GeoCoder to get GEOCodes of a location.
 */
interface IGeoCoder {

    /**
     * @return @see [AddressInfo] with details
     */
    @Throws(GeocoderException::class, IOException::class)
    fun getFromLocation(latitude: Double, longitude: Double): AddressInfo

    fun cancel()
}
