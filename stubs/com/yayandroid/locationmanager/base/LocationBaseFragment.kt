// Replacement for LocationManager 2.x (com.yayandroid.locationmanager; only 1.0.4, another API, is
// served): a fragment that gets locations as its configuration says. The locations come from
// Android's LocationManager (GPS and network providers); Play Services location is not rebuilt.
package com.yayandroid.locationmanager.base

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Handler
import android.os.Looper
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.yayandroid.locationmanager.configuration.LocationConfiguration
import com.yayandroid.locationmanager.constants.FailType
import com.yayandroid.locationmanager.helper.LogUtils

abstract class LocationBaseFragment : Fragment() {

    abstract fun getLocationConfiguration(): LocationConfiguration

    abstract fun onLocationChanged(location: Location?)

    /** [failType]: a FailType constant. */
    abstract fun onLocationFailed(failType: Int)

    private val handler = Handler(Looper.getMainLooper())
    private var locationManager: LocationManager? = null
    private var listener: LocationListener? = null
    private val timeout = Runnable {
        LogUtils.logI("No location within the wait period.")
        stopUpdates()
        onLocationFailed(FailType.TIMEOUT)
    }

    /**
     * Gives the last known location unless the configuration ignores it, else the first location
     * of the enabled providers within the wait period; with keepTracking, every later one too.
     */
    fun getLocation() {
        stopUpdates()
        val context = requireContext()
        if (!hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) &&
            !hasPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
        ) {
            // Fails at once when neither location permission is granted; LocationManager's own
            // fragment first asks for the permissions, as its permission configuration says.
            onLocationFailed(FailType.PERMISSION_DENIED)
            return
        }
        val configuration = getLocationConfiguration()
        val playServices = configuration.googlePlayServicesConfiguration
        val defaults = configuration.defaultProviderConfiguration
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        locationManager = manager
        val providers = listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)

        if (playServices?.ignoreLastKnowLocation != true) {
            val lastKnown = providers.mapNotNull { manager.getLastKnownLocation(it) }.maxByOrNull { it.time }
            if (lastKnown != null) {
                onLocationChanged(lastKnown)
                if (!configuration.keepTracking) return
            }
        }

        val enabled = providers.filter { manager.isProviderEnabled(it) }
        if (enabled.isEmpty()) {
            onLocationFailed(FailType.PROVIDERS_DISABLED)
            return
        }
        val locationListener = LocationListener { location ->
            handler.removeCallbacks(timeout)
            if (!configuration.keepTracking) stopUpdates()
            onLocationChanged(location)
        }
        listener = locationListener
        for (provider in enabled) {
            manager.requestLocationUpdates(provider, 0L, 0f, locationListener, Looper.getMainLooper())
        }
        val waitPeriod = enabled.maxOf {
            when {
                defaults == null -> playServices?.waitPeriod ?: DEFAULT_WAIT_PERIOD
                it == LocationManager.GPS_PROVIDER -> defaults.gpsWaitPeriod
                else -> defaults.networkWaitPeriod
            }
        }
        handler.postDelayed(timeout, waitPeriod)
    }

    private fun hasPermission(context: Context, permission: String) =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    private fun stopUpdates() {
        handler.removeCallbacks(timeout)
        listener?.let { locationManager?.removeUpdates(it) }
        listener = null
    }

    override fun onDestroy() {
        stopUpdates()
        super.onDestroy()
    }

    private companion object {
        const val DEFAULT_WAIT_PERIOD = 20_000L
    }
}
