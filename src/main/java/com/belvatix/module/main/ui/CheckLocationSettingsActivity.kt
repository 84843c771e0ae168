/*
 * Screen that guides the user to turn on location. LocationSettingsChecker runs the checks and
 * reports back through CheckStatusListener. After a failed step, onAskFail sets the button to
 * retry, open the app permission page, or open system location settings. When the user comes back
 * from one of those pages (onStop, then onResume), the check runs again. Once the checks pass, the
 * screen closes with no animation and posts ReSearchEvent. The static check lets callers skip the
 * screen when everything is already available.
 */
package com.belvatix.module.main.ui

import com.alibaba.android.arouter.facade.annotation.Route
import com.belvatix.api.RouterActivityPath
import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Bundle
import android.provider.Settings
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.jeremyliao.liveeventbus.LiveEventBus
import com.quavimex.arch.core.base.BaseActivity
import com.quavimex.arch.core.common.ext.gone
import com.quavimex.arch.core.common.ext.statusBarLightMode
import com.quavimex.arch.core.common.ext.visible
import com.quavimex.arch.core.common.location.LocationSettingsChecker
import com.quavimex.arch.core.common.util.PermissionPageUtils
import com.qmuiteam.qmui.kotlin.onClick
import com.belvatix.api.event.ReSearchEvent
import com.belvatix.module.main.R
import com.belvatix.module.main.databinding.MainCheckLocationSettingsActivityBinding

@Route(path = RouterActivityPath.Main.PAGER_CHECK_LOCATION)
class CheckLocationSettingsActivity : BaseActivity(R.layout.main_check_location_settings_activity), LocationSettingsChecker.CheckStatusListener {

    companion object {
        /**
         * True only if all three hold; for example, permission granted and Play services present
         * but GPS off gives false.
         */
        fun check(activity: FragmentActivity): Boolean {
            val location1 =
                ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
            val location2 = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity) == ConnectionResult.SUCCESS
            val locationManager = activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            return location1 && location2 && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        }
    }

    override fun initWindow() {
        statusBarLightMode()
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The result is set to OK before any check runs, so the caller gets RESULT_OK whenever
        // this screen finishes.
        setResult(Activity.RESULT_OK)
        checker.init(this)
        binding.locationTitleText.setText(R.string.res_location_enable_title)
        // The flags from onAskFail pick the target: the app permission page after a denial with no
        // rationale, or system location settings after a settings or GPS failure. With neither
        // flag set, the tap only re-runs the check.
        binding.locationActionBtn.onClick {
            if (openAppSetting) {
                PermissionPageUtils.jumpPermissionPage(this)
            } else if (openSetting) {
                val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                startActivity(intent)
            }
            checker.check()
        }
    }

    private val binding: MainCheckLocationSettingsActivityBinding by viewBinding(MainCheckLocationSettingsActivityBinding::bind)

    private val checker = LocationSettingsChecker(this)
    /**
     * Set by onStop and cleared by onResume, so the automatic re-check happens only after the
     * screen was fully hidden, such as by a settings page, and never on the first resume.
     */
    private var autoCheck = false
    private var openAppSetting = false
    private var openSetting = false

    override fun onResume() {
        super.onResume()
        if (autoCheck) {
            // With neither flag set, returning does not re-run the check, and autoCheck stays true
            // until a later resume finds a flag.
            if (openAppSetting || openSetting) {
                autoCheck = false
                checker.check()
            }
        }
    }

    override fun onStop() {
        super.onStop()
        autoCheck = true
    }

    override fun onCheckEnd() {
        finish()
        LiveEventBus.get(ReSearchEvent::class.java).post(ReSearchEvent())
    }

    override fun onAskFail(type: LocationSettingsChecker.AskFailType?) {
        // Both flags are cleared first, so only the branch matched below decides what the next
        // button tap does.
        openSetting = false
        openAppSetting = false
        binding.locationSettingsDescText.gone()
        binding.locationActionBtn.setText(R.string.res_location_allow_enable)
        when (type) {
            LocationSettingsChecker.AskFailType.AskForPermission -> {
                // If no rationale is to be shown, the button switches to opening the app
                // permission page; otherwise it keeps the allow label, and the next tap just
                // checks again.
                if (!checker.checkRationaleForPermission()) {
                    binding.locationTitleText.setText(R.string.res_oops)
                    binding.locationSettingsDescText.visible()
                    binding.locationActionBtn.setText(R.string.res_location_open_settings)
                    openAppSetting = true
                }
            }
            LocationSettingsChecker.AskFailType.AskForSettingsApi, LocationSettingsChecker.AskFailType.AsKForEnableGps -> {
                binding.locationTitleText.setText(R.string.res_oops)
                binding.locationActionBtn.setText(R.string.res_location_open_settings)
                openSetting = true
            }
            else -> {}
        }
    }

    override fun finish() {
        super.finish()
        // Zero for both animations removes the exit transition.
        overridePendingTransition(0, 0)
    }

    /**
     * The empty override skips super, so Back does nothing and this screen closes only through
     * finish.
     */
    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
    }
}
