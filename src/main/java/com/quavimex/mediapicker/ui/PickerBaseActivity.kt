/*
 * Base screen for the picker flow: it tracks every live picker screen in one shared list, so that
 * delivering a result can finish them all at once. Permission requests go through a launcher
 * registered in onCreate, and their results are posted to requestPermissionResult for subclasses
 * to observe. compression shows a loading dialog and runs compress off the main thread. It then
 * writes the output path onto the last selection, drops the other selections, reports success and
 * closes.
 */
package com.quavimex.mediapicker.ui

import android.app.Activity
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.LayoutRes
import androidx.core.app.ActivityCompat
import androidx.lifecycle.lifecycleScope
import com.quavimex.arch.core.base.BaseActivity
import com.quavimex.arch.core.livedata.SingleLiveEvent
import com.quavimex.mediapicker.MediaPicker
import com.quavimex.mediapicker.compressor.compress
import com.quavimex.mediapicker.config.SelectionSpec
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class PickerBaseActivity(@LayoutRes contentLayoutId: Int = 0) :
    BaseActivity(contentLayoutId) {
    /**
     * Holds the map of permission name to granted flag from the latest requestPermission call;
     * subclasses observe it instead of handling the launcher callback.
     */
    protected val requestPermissionResult = SingleLiveEvent<Map<String, Boolean>>()
    protected val selectionSpec = SelectionSpec.instance
    private lateinit var requestPermissionLauncher: ActivityResultLauncher<Array<String>>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The contains check keeps each screen in the shared list once, so clearAllActivity
        // finishes it only once.
        if (!pickerActivityList.contains(this)) pickerActivityList.add(this)
        // The launcher is registered in onCreate because the Activity Result API requires
        // registration before the activity is started; requestPermission must not be called before
        // this runs.
        requestPermissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { permissionResult ->
            requestPermissionResult.value = permissionResult
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        if (pickerActivityList.contains(this)) pickerActivityList.remove(this)
    }

    fun compression(uri: Uri) {
        lifecycleScope.launch(Dispatchers.Main.immediate) {
            showLoadingDialog()
            val file = withContext(Dispatchers.Default) { compress(this@PickerBaseActivity, uri) }
            dismissLoadingDialog()
            file?.let {
                // Only the last selection receives the path; the removeIf then drops every item
                // whose cropImageUrl is null or blank, e.g. three fresh selections become just the
                // last one.
                selectionSpec.lastOrNull { true }?.cropImageUrl = file.absolutePath
                selectionSpec.removeIf { item -> item.cropImageUrl.isNullOrBlank() }
                callResult(Activity.RESULT_OK)
            }

            // finish runs even when compress returns null, so a failed compression closes this
            // screen without reporting a result.
            finish()
        }
    }

    protected fun callResult(resultCode: Int) {
        setResult(resultCode)
        // Every picker screen is finished before MediaPicker is told the result.
        clearAllActivity()
        MediaPicker.callResult(resultCode)
    }

    private fun clearAllActivity() {
        for (activity in pickerActivityList) {
            activity.finish()
        }
        // The list is cleared after the loop rather than during it; the later onDestroy calls then
        // find nothing to remove.
        pickerActivityList.clear()
    }

    protected fun requestPermission(permissions: Array<String>) {
        requestPermissionLauncher.launch(permissions)
    }

    protected fun hasPermission(permission: String): Boolean {
        return ActivityCompat.checkSelfPermission(
            this, permission
        ) == PackageManager.PERMISSION_GRANTED
    }
}

/**
 * Shared by all picker screens; it is added to in onCreate and removed from in onDestroy.
 */
internal val pickerActivityList = arrayListOf<PickerBaseActivity>()
