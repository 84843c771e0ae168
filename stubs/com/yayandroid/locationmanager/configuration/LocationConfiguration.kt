// Replacement for LocationManager 2.x (com.yayandroid.locationmanager; only 1.0.4, another API, is
// served): how LocationBaseFragment gets a location.
package com.yayandroid.locationmanager.configuration

class LocationConfiguration private constructor(
    /** false: stop after the first location. */
    val keepTracking: Boolean,
    val googlePlayServicesConfiguration: GooglePlayServicesConfiguration?,
    val defaultProviderConfiguration: DefaultProviderConfiguration?
) {
    class Builder {
        private var keepTracking = false
        private var googlePlayServicesConfiguration: GooglePlayServicesConfiguration? = null
        private var defaultProviderConfiguration: DefaultProviderConfiguration? = null

        fun keepTracking(keepTracking: Boolean) = apply { this.keepTracking = keepTracking }

        fun useGooglePlayServices(configuration: GooglePlayServicesConfiguration) =
            apply { googlePlayServicesConfiguration = configuration }

        fun useDefaultProviders(configuration: DefaultProviderConfiguration) =
            apply { defaultProviderConfiguration = configuration }

        /**
         * Builds even when neither provider configuration is set, unlike LocationManager, whose
         * builder then throws an IllegalStateException.
         */
        fun build() = LocationConfiguration(keepTracking, googlePlayServicesConfiguration, defaultProviderConfiguration)
    }
}
