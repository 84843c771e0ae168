// Replacement for LocationManager 2.x (com.yayandroid.locationmanager; only 1.0.4, another API, is
// served): how long Android's GPS and network providers are waited for.
package com.yayandroid.locationmanager.configuration

import com.yayandroid.locationmanager.constants.ProviderType

class DefaultProviderConfiguration private constructor(
    val gpsWaitPeriod: Long,
    val networkWaitPeriod: Long
) {
    class Builder {
        private var gpsWaitPeriod = 20_000L
        private var networkWaitPeriod = 20_000L

        /** [providerType]: ProviderType.GPS, NETWORK or DEFAULT_PROVIDERS (both). */
        fun setWaitPeriod(providerType: Int, milliseconds: Long) = apply {
            when (providerType) {
                ProviderType.GPS -> gpsWaitPeriod = milliseconds
                ProviderType.NETWORK -> networkWaitPeriod = milliseconds
                ProviderType.DEFAULT_PROVIDERS -> {
                    gpsWaitPeriod = milliseconds
                    networkWaitPeriod = milliseconds
                }
                else -> throw IllegalArgumentException("no wait period for provider type $providerType")
            }
        }

        fun build() = DefaultProviderConfiguration(gpsWaitPeriod, networkWaitPeriod)
    }
}
