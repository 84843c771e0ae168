/*
 * Walks a chain of location preconditions and asks the user to fix each unmet one: fine-location
 * permission, then Google Play Services availability, then the GPS provider through the Settings
 * API. One of the init overloads must run first to set the context and register the two result
 * launchers. Because it calls registerForActivityResult, it has to run before the activity or
 * fragment is started. A successful permission or settings response calls check again, so the
 * chain ends either in onCheckEnd once every step passes, or in onAskFail naming the step that was
 * refused or could not be resolved.
 */
package com.quavimex.arch.core.common.location

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.app.Activity
import android.content.Context
import android.content.IntentSender.SendIntentException
import android.content.pm.PackageManager
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts.RequestPermission
import androidx.activity.result.contract.ActivityResultContracts.StartIntentSenderForResult
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.quavimex.arch.core.common.location.LocationSettingsChecker.AskFailType.AsKForEnableGps
import com.quavimex.arch.core.common.location.LocationSettingsChecker.AskFailType.AskForGooglePlayServices
import com.quavimex.arch.core.common.location.LocationSettingsChecker.AskFailType.AskForPermission
import com.quavimex.arch.core.common.location.LocationSettingsChecker.AskFailType.AskForSettingsApi
import com.yayandroid.locationmanager.helper.LogUtils
import java.lang.ref.WeakReference

class LocationSettingsChecker(checkListener: CheckStatusListener?) {

    enum class AskFailType {
        AskForPermission, AskForGooglePlayServices, AskForSettingsApi, AsKForEnableGps
    }

    interface CheckStatusListener {
        fun onCheckEnd()
        fun onAskFail(failType: AskFailType?)
    }

    private val checkListener: CheckStatusListener? = checkListener
    private lateinit var requestPermissionLauncher: ActivityResultLauncher<String>
    private lateinit var requestSettingsApiLauncher: ActivityResultLauncher<IntentSenderRequest>
    private lateinit var applicationContext: Context
    private lateinit var locationManager: android.location.LocationManager

    /**
     * Held weakly so the checker keeps no destroyed activity or fragment alive; the getters below
     * return null once either is collected.
     */
    private var weakActivity: WeakReference<Activity>? = null
    private var weakFragment: WeakReference<Fragment>? = null

    private var settingsDialogIsOn = false

    fun init(activity: FragmentActivity) {
        applicationContext = activity.applicationContext
        weakActivity = WeakReference<Activity>(activity)
        locationManager = applicationContext
            .getSystemService(Context.LOCATION_SERVICE) as android.location.LocationManager
        // A grant restarts check from the top, and a denial reports AskForPermission.
        requestPermissionLauncher = activity.registerForActivityResult(
            RequestPermission()
        ) { result -> if (result) check() else checkAskFail(AskForPermission) }
        // RESULT_OK from the settings dialog reruns check so the GPS state is read again; any
        // other result reports AskForSettingsApi.
        requestSettingsApiLauncher =
            activity.registerForActivityResult(
                StartIntentSenderForResult()
            ) { result: ActivityResult ->
                if (result.resultCode == Activity.RESULT_OK) check() else checkAskFail(
                    AskForSettingsApi
                )
            }
    }

    /**
     * Same setup as the activity variant, but the launchers are registered on the fragment, and
     * the host activity is also stored for the Play Services dialog and the settings client.
     */
    fun init(fragment: Fragment) {
        applicationContext = fragment.requireContext().applicationContext
        weakFragment = WeakReference<Fragment>(fragment)
        weakActivity = WeakReference<Activity>(fragment.requireActivity())
        locationManager = applicationContext
            .getSystemService(Context.LOCATION_SERVICE) as android.location.LocationManager
        requestPermissionLauncher = fragment.registerForActivityResult(
            RequestPermission()
        ) { result -> if (result) check() else checkAskFail(AskForPermission) }
        requestSettingsApiLauncher =
            fragment.registerForActivityResult(
                StartIntentSenderForResult()
            ) { result: ActivityResult ->
                if (result.resultCode == Activity.RESULT_OK) check() else checkAskFail(
                    AskForSettingsApi
                )
            }
    }

    /**
     * Steps run in order and stop at the first unmet one. For example, with no permission on a
     * fresh install, the flow is: permission request, check again, possibly the settings dialog,
     * then a final check ending in onCheckEnd.
     */
    fun check() {
        if (!hasPermission()) {
            requestPermissionLauncher.launch(ACCESS_FINE_LOCATION)
            return
        }

        val resultCode = GoogleApiAvailability.getInstance()
            .isGooglePlayServicesAvailable(applicationContext)
        if (resultCode != ConnectionResult.SUCCESS) {
            // onAskFail fires before the resolution dialog is shown, and nothing here reruns check
            // after that dialog closes.
            checkAskFail(AskForGooglePlayServices)
            val activity = activity ?: return

            // Google play services is missing or update is required
            if (GoogleApiAvailability.getInstance().isUserResolvableError(resultCode)) {
                val dialog = GoogleApiAvailability.getInstance()
                    .getErrorDialog(activity, resultCode, 24
                    )
                dialog?.show()
            }
            return
        }
        // With GPS off, the settings result arrives asynchronously; a false return only means no
        // activity was available, which is reported as AsKForEnableGps.
        if (!isGpsProviderEnabled) {
            if (!checkLocationSettings()) checkAskFail(AsKForEnableGps)
            return
        }
        // Reached only when permission is granted, Play Services report SUCCESS and the GPS
        // provider is enabled.
        checkListener?.onCheckEnd()
    }

    //region check states

    private val activity: Activity?
        get() = weakActivity?.get()

    private val fragment: Fragment?
        get() = weakFragment?.get()

    private fun hasPermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            applicationContext, ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Uses the fragment's rationale check when a fragment was given and is still alive, otherwise
     * the activity's; returns false when neither reference remains.
     */
    fun checkRationaleForPermission(): Boolean {
        return if (fragment != null) {
            fragment!!.shouldShowRequestPermissionRationale(ACCESS_FINE_LOCATION)
        } else if (activity != null) {
            ActivityCompat.shouldShowRequestPermissionRationale(activity!!, ACCESS_FINE_LOCATION)
        } else false
    }

    /**
     * Returns true once the asynchronous settings request has started. Success ends with
     * onCheckEnd without rereading GPS, and failure goes to checkSettingFailure.
     */
    private fun checkLocationSettings(): Boolean {
        if (activity == null) return false

        // check whether location settings are satisfied
        val settingsClient = LocationServices.getSettingsClient(activity!!)
        val task = settingsClient.checkLocationSettings(
            LocationSettingsRequest.Builder().addLocationRequest(
                LocationRequest()
                    .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
            ).build()
        )
        task.addOnSuccessListener { checkListener?.onCheckEnd() }
            .addOnFailureListener { e ->
                checkSettingFailure(
                    e
                )
            }
        return true
    }

    private fun checkSettingFailure(e: Exception) {
        // Reads the status code from the ApiException: RESOLUTION_REQUIRED means a system dialog
        // can switch the settings on, and any other code ends with AskForSettingsApi.
        val statusCode = (e as ApiException).statusCode
        if (statusCode == LocationSettingsStatusCodes.RESOLUTION_REQUIRED) {
            resolveSettingsApi(e as ResolvableApiException)
        } else {
            checkAskFail(AskForSettingsApi)
        }
    }

    private fun resolveSettingsApi(resolvable: ResolvableApiException) {
        try {
            LogUtils.logI("We need settingsApi dialog to switch required settings on.")

            // activity must be existed while LocationProvider is running
            if (activity != null) {
                LogUtils.logI("Displaying the dialog...")
                val s = resolvable.status
                // If the status carries no resolution, no dialog is launched and the listener
                // hears nothing further.
                if (s.hasResolution()) {
                    val p = s.resolution
                    requestSettingsApiLauncher.launch(IntentSenderRequest.Builder(p!!).build())
                }
                settingsDialogIsOn = true
            } else {
                LogUtils.logI("Settings Api cannot show dialog if LocationManager is not running on an activity!")
                checkAskFail(AskForSettingsApi)
            }
        } catch (e: SendIntentException) {
            LogUtils.logE("Error on displaying SettingsApi dialog, SettingsApi failing...")
            checkAskFail(AskForSettingsApi)
        }
    }

    private val isGpsProviderEnabled: Boolean
        get() = locationManager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER)
    //endregion

    private fun checkAskFail(type: AskFailType?) {
        // With a null listener, every failure report does nothing.
        if (checkListener != null) {
            checkListener.onAskFail(type)
        }
    }
}
