/*
 * Scans QR codes from live camera frames or from one image picked with MediaPicker, decodes each
 * code's raw value from BASE64 into JSON, and asks the view model for the profile whose "usr_id"
 * it holds. Camera permission is requested on every resume; a grant opens the CameraView, and a
 * denial shows a dialog that cannot be cancelled. The processQrCode flag lets only one accepted
 * camera code start a lookup. It is cleared on resume and when the looked-up user comes back null,
 * while a non-null user opens the result page.
 */
package com.belvatix.module.account.ui

import com.alibaba.android.arouter.facade.annotation.Route
import com.belvatix.api.RouterActivityPath
import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.media.Image
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import standin.mlkit.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import com.quavimex.arch.core.base.binding.DataBindingConfig
import com.quavimex.arch.core.common.ext.runTransitionExitAnim
import com.quavimex.arch.core.common.ext.statusBarLightMode
import com.quavimex.arch.core.common.json.toJSONObject
import com.quavimex.arch.core.common.ui.dialog.CupertinoDialogBuilder
import com.quavimex.arch.core.common.util.BASE64
import com.quavimex.arch.core.common.util.PermissionPageUtils
import com.quavimex.arch.core.data.account.AccountStore
import com.quavimex.arch.core.mvvm.DataBindingActivity
import com.quavimex.mediapicker.MediaPicker
import com.quavimex.mediapicker.config.SelectMode
import com.quavimex.mediapicker.config.SelectionSpec
import com.otaliastudios.cameraview.CameraLogger
import com.otaliastudios.cameraview.CameraView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.belvatix.api.applyDefaultTransition
import com.belvatix.api.navigation
import com.belvatix.module.account.BR
import com.belvatix.module.account.R
import com.belvatix.module.account.databinding.AccountScanQrActivityBinding
import com.belvatix.module.account.viewmodel.AccountQRViewModel
import java.io.File
import kotlin.text.Charsets
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

@Route(path = RouterActivityPath.Account.PAGER_SETTINGS_SCAN_QR)
class ScanQRActivity :
    DataBindingActivity<AccountScanQrActivityBinding>(R.layout.account_scan_qr_activity) {
    private val viewModel: AccountQRViewModel by viewModel()
    /**
     * Set once handleQrCode accepts a code; while true, camera results are ignored.
     */
    private var processQrCode = false
    private lateinit var cameraView: CameraView
    private lateinit var requestPermissionLauncher: ActivityResultLauncher<String>
    private var permissionDeniedDialog: Dialog? = null

    /**
     * Lazy, so the QR-only client is built on the first camera frame or picked image that needs
     * it.
     */
    private val scanner by lazy {
        val options = BarcodeScannerOptions.Builder()
            .setBarcodeFormats(
                Barcode.FORMAT_QR_CODE
            )
            .build()
        BarcodeScanning.getClient(options)
    }

    override fun getDataBindConfig() = DataBindingConfig(BR.viewModel, viewModel)
        .addBindingParam(BR.proxyEvent, ProxyEvent())

    override fun initWindow() {
        statusBarLightMode()
    }

    /**
     * Frames are capped at 600 by 600 before they reach the frame processor, which limits the work
     * done on each frame.
     */
    override fun getInitBinding(): ((AccountScanQrActivityBinding) -> Unit) = {
        cameraView = it.qrCameraView
        it.qrCameraView.setFrameProcessingMaxWidth(600)
        it.qrCameraView.setFrameProcessingMaxHeight(600)
    }

    override fun init(savedInstanceState: Bundle?) {
        initCamera()
    }

    override fun dataObserver() {
        super.dataObserver()
        // Picked images skip the processQrCode check, so each selected image is scanned and can
        // start its own lookup.
        MediaPicker.pickerResultLiveData.observe(this) { crop ->
            if (crop == Activity.RESULT_OK) {
                SelectionSpec.instance.selectList?.forEach {
                    val url = it.cropImageUrl!!
                    val inputImage = InputImage.fromFilePath(this, Uri.fromFile(File(url)))
                    val result = scanner.process(inputImage)
                    result.addOnSuccessListener { codeList ->
                        if (handleQrCode(codeList)) processQrCode =
                            true
                    }
                }
            }
        }
        // A null user clears the flag so camera scanning resumes; a non-null user is passed as a
        // parcelable to the result page.
        viewModel.user.observe(this) {
            if (it == null) {
                processQrCode = false
            } else {
                navigation("/account/settings/scan_qr_result") {
                    withParcelable("scan_qr_result_profile", it)
                    applyDefaultTransition()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // While the denial dialog is open, the request is not relaunched, so denials cannot stack
        // dialogs.
        if (permissionDeniedDialog?.isShowing == true) return
        QMUIDisplayHelper.setFullScreen(this)
        // Requested on every resume; the callback opens the camera only if it is not already open.
        requestPermissionLauncher.launch(Manifest.permission.CAMERA)
        processQrCode = false
    }

    override fun onPause() {
        super.onPause()
        // Closing here means the camera is reopened only through the permission callback on the
        // next resume.
        cameraView.close()
        QMUIDisplayHelper.cancelFullScreen(this)
    }

    override fun finish() {
        super.finish()
        runTransitionExitAnim()
    }

    private fun initCamera() {
        val activity = this@ScanQRActivity
        // Registered from init, before the activity starts, which the Activity Result API
        // requires.
        requestPermissionLauncher =
            registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
                if (isGranted) {
                    if (!cameraView.isOpened) {
                        // Dismisses a dialog left over from an earlier denial once permission is
                        // granted.
                        permissionDeniedDialog?.cancel()
                        cameraView.open()
                    }
                } else {
                    showPermissionDeniedTips(R.string.permission_camera_rationale)
                }
            }
        CameraLogger.setLogLevel(CameraLogger.LEVEL_VERBOSE)
        cameraView.setLifecycleOwner(activity)
        cameraView.addFrameProcessor {
            val size = it.size
            val format = it.format
            val rotation = it.getRotationToView()
            // Byte-array frames need their size, format and rotation supplied explicitly, while
            // media images carry their own size and format.
            if (it.dataClass == ByteArray::class.java) {
                val inputImage = InputImage.fromByteArray(
                    it.getData(),
                    size.width,
                    size.height,
                    rotation,
                    format
                )
                val result = activity.scanner.process(inputImage)
                result.addOnSuccessListener { codeList ->
                    if (!activity.processQrCode && handleQrCode(codeList)) {
                        activity.processQrCode = true
                    }
                }
            } else if (it.dataClass == Image::class.java) {
                val inputImage = InputImage.fromMediaImage(it.getData(), rotation)
                val result = activity.scanner.process(inputImage)
                result.addOnSuccessListener { codeList ->
                    if (!activity.processQrCode && handleQrCode(codeList)) {
                        activity.processQrCode = true
                    }
                }
            }
        }
    }

    /**
     * Returns true if any code in the list holds another user's id. Each such code calls
     * getProfile, so two valid codes in one list start two lookups. Example: the BASE64 form of
     * {"usr_id":"42"}, scanned while the stored user id is "7", calls getProfile("42") and returns
     * true.
     */
    private fun handleQrCode(codeList: List<Barcode>): Boolean {
        var result = false
        codeList.forEach {
            // Codes without a raw value are skipped.
            val byteArray = it.rawValue?.let { rawValue -> BASE64.decode(rawValue) } ?: return@forEach
            val json = String(byteArray, Charsets.UTF_8).also { Timber.d(it) }.toJSONObject()
            if (!json.has("usr_id")) return@forEach
            val userId = json.optString("usr_id")
            // Blank ids and the signed-in user's own id are ignored, so scanning your own code
            // does nothing.
            if (userId.isBlank() || userId == AccountStore.get().userId) return@forEach
            else viewModel.getProfile(userId.toString())
            result = true
        }
        return result
    }

    private fun showPermissionDeniedTips(@StringRes res: Int) {
        // Kept in a field so onResume and the permission callback can check or cancel it.
        permissionDeniedDialog = CupertinoDialogBuilder(this).run {
            setTitle(R.string.res_oops)
            setMessage(res)
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            setActionContainerOrientation(LinearLayout.VERTICAL)
            // After the user returns from settings, onResume sees the dialog closed and requests
            // the permission again.
            addCupertinoAction(R.string.res_open_settings) { dialog, index ->
                dialog.dismiss()
                // jump to setting
                PermissionPageUtils.jumpPermissionPage(this@ScanQRActivity)
            }
            addCupertinoAction(R.string.button_ok) { dialog, index ->
                dialog.dismiss()
                // Declining leaves the scanner screen.
                onBackPressed()
            }
            show()
        }
    }

    /**
     * Bound as proxyEvent in the layout; its click handler routes taps by view id.
     */
    inner class ProxyEvent {
        fun clickView(view: View) {
            when (view.id) {
                R.id.qr_close_btn, R.id.qr_code_btn -> finish()
                R.id.qr_scan_image_btn -> {
                    // A cleared selection spec limited to one image; the result comes back through
                    // the pickerResultLiveData observer.
                    SelectionSpec.cleanInstance.run {
                        selectMode = SelectMode.Image
                        maxSelectable = 1
                        MediaPicker.startMediaPicker(this@ScanQRActivity)
                    }
                }
            }
        }

    }
}
