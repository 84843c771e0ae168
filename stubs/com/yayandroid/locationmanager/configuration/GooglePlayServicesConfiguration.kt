// Replacement for LocationManager 2.x (com.yayandroid.locationmanager; only 1.0.4, another API, is
// served): the Play Services settings. Play Services location is not rebuilt here: the stand-in
// reads Android's LocationManager and uses of these settings whether to take the last known
// location and how long to wait.
package com.yayandroid.locationmanager.configuration

import com.google.android.gms.location.LocationRequest

class GooglePlayServicesConfiguration private constructor(
    val ignoreLastKnowLocation: Boolean,
    val askForSettingsApi: Boolean,
    val waitPeriod: Long,
    val locationRequest: LocationRequest?
) {
    class Builder {
        private var ignoreLastKnowLocation = false
        private var askForSettingsApi = true
        private var waitPeriod = 20_000L
        private var locationRequest: LocationRequest? = null

        fun ignoreLastKnowLocation(ignore: Boolean) = apply { ignoreLastKnowLocation = ignore }

        fun askForSettingsApi(ask: Boolean) = apply { askForSettingsApi = ask }

        /** Milliseconds to wait for a location. */
        fun setWaitPeriod(milliseconds: Long) = apply { waitPeriod = milliseconds }

        fun locationRequest(request: LocationRequest) = apply { locationRequest = request }

        fun build() = GooglePlayServicesConfiguration(ignoreLastKnowLocation, askForSettingsApi, waitPeriod, locationRequest)
    }
}
