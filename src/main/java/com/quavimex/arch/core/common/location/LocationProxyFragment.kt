/*
 * Performs a single location fetch through the LocationBaseFragment base class and reports the
 * outcome to one stored callback. getLocation stores the callback before starting the base
 * request. The base class later calls onLocationChanged or onLocationFailed, which map to
 * onSuccess or onError. The configuration asks for one high-accuracy fix without ongoing tracking,
 * using both Google Play Services and the default providers.
 */
package com.quavimex.arch.core.common.location

import android.location.Location
import android.os.Bundle
import com.google.android.gms.location.LocationRequest
import com.yayandroid.locationmanager.base.LocationBaseFragment
import com.yayandroid.locationmanager.configuration.DefaultProviderConfiguration
import com.yayandroid.locationmanager.configuration.GooglePlayServicesConfiguration
import com.yayandroid.locationmanager.configuration.LocationConfiguration

class LocationProxyFragment : LocationBaseFragment() {

    /**
     * Only the latest caller is kept, so a new getLocation replaces it and any pending result goes
     * to the replacement.
     */
    private var locationProxyResultCallback: LocationProxyResultCallback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Retained so the instance and its stored callback survive configuration changes.
        retainInstance = true
    }

    fun getLocation(callback: LocationProxyResultCallback) {
        locationProxyResultCallback = callback
        getLocation()
    }

    override fun onLocationChanged(location: Location?) {
        if (location != null) {
            locationProxyResultCallback?.onSuccess(location)
        } else {
            locationProxyResultCallback?.onError()
        }
    }

    override fun onLocationFailed(failType: Int) {
        locationProxyResultCallback?.onError()
    }

    override fun getLocationConfiguration(): LocationConfiguration {
        return LocationConfiguration.Builder()
            .keepTracking(false)
            .useGooglePlayServices(
                GooglePlayServicesConfiguration.Builder()
                    .ignoreLastKnowLocation(false)
                    .askForSettingsApi(true)
                    .setWaitPeriod(10 * 1000.toLong())
                    .locationRequest(
                        LocationRequest()
                            .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                            .setInterval(0)
                            .setFastestInterval(0)
                    )
                    .build()
            )
            .useDefaultProviders(
                DefaultProviderConfiguration.Builder()
                    .setWaitPeriod(4, 10 * 1000.toLong())
                    .build()
            )
            .build()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleared so a result arriving after destruction reaches no callback and the caller is no
        // longer referenced.
        locationProxyResultCallback = null
    }
}
