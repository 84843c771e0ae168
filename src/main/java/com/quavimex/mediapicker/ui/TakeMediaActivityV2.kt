/*
 * Runs a camera screen that takes a still photo or a short video, depending on the selection mode,
 * and adds the result to the shared selection. Permission results open the camera, and the
 * CameraxListener callbacks enable the shutter. After a photo, those callbacks switch the screen
 * to a preview; a finished video goes to the video preview screen. The savedUri field is the
 * shared state: while it is non-null a photo preview is shown, and the cancel and use buttons
 * branch on it. A broadcast receiver lets the volume-down key press the shutter button.
 */
package com.quavimex.mediapicker.ui

import android.Manifest
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.widget.LinearLayout
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.viewBinding
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.quavimex.arch.core.common.CacheStorage
import com.quavimex.arch.core.common.ext.fadeIn
import com.quavimex.arch.core.common.ext.gone
import com.quavimex.arch.core.common.ext.invisible
import com.quavimex.arch.core.common.ext.load
import com.quavimex.arch.core.common.ext.runTransitionExitAnim
import com.quavimex.arch.core.common.ext.startActivity
import com.quavimex.arch.core.common.ext.visible
import com.quavimex.arch.core.common.ui.dialog.CupertinoDialogBuilder
import com.quavimex.arch.core.common.util.PermissionPageUtils
import com.quavimex.mediapicker.R
import com.quavimex.mediapicker.config.SelectMode
import com.quavimex.mediapicker.databinding.PickerTakeMediaActivityV2Binding
import com.quavimex.mediapicker.model.MediaFile
import com.quavimex.mediapicker.ui.widget.CircleProgressButton
import com.quavimex.mediapicker.util.BitmapUtils
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.CameraLogger
import com.otaliastudios.cameraview.CameraOptions
import com.otaliastudios.cameraview.CameraUtils
import com.otaliastudios.cameraview.PictureResult
import com.otaliastudios.cameraview.VideoResult
import com.otaliastudios.cameraview.controls.Audio
import com.otaliastudios.cameraview.controls.Mode
import com.qmuiteam.qmui.kotlin.onClick
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIDrawableHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class TakeMediaActivityV2 : PickerBaseActivity(R.layout.picker_take_media_activity_v2) {

    private val binding: PickerTakeMediaActivityV2Binding by viewBinding(PickerTakeMediaActivityV2Binding::bind)
    /**
     * Null while the live camera is shown. It is set in onPictureTaken once the capture is written
     * to disk, and cleared when cancel returns to the camera.
     */
    private var savedUri: Uri? = null
    /**
     * Holds the latest permission dialog so that onResume can skip re-requesting permissions while
     * it is showing, and so that a later grant can cancel it.
     */
    private var permissionDeniedDialog: Dialog? = null

    override fun initView(savedInstanceState: Bundle?) {
        CameraLogger.setLogLevel(CameraLogger.LEVEL_VERBOSE)
        binding.photoCameraView.setLifecycleOwner(this)
        binding.photoCameraView.addCameraListener(CameraxListener())
        // Press-and-hold records video and release stops it. Progress and end callbacks are
        // ignored.
        binding.photoProgressBtn.setListener(object : CircleProgressButton.OnCircleProgressButtonListener {
            override fun onPreProgress(v: CircleProgressButton): Boolean {
                takeVideo()
                return true
            }

            override fun onReleaseProgress(v: CircleProgressButton) {
                binding.photoCameraView.stopVideo()
            }

            override fun onEnd(v: CircleProgressButton) = Unit

            override fun onProgress(v: CircleProgressButton, progress: Float) = Unit

        })
        // Image mode turns audio off and uses picture capture. Any other mode uses video capture,
        // shows the video mark and stretches the camera view to full screen with no bottom margin.
        if (selectionSpec.selectMode == SelectMode.Image) {
            binding.photoCameraView.set(Audio.OFF)
            binding.photoCameraView.mode = Mode.PICTURE
        } else {
            binding.photoTakeBtn.setChangeScaleWhenDisable(false)

            binding.photoProgressBtn.setVideoMode(true)
            binding.photoCameraView.mode = Mode.VIDEO
            binding.photoVideoMarkContainer.visible()
            binding.photoCameraView.updateLayoutParams<ConstraintLayout.LayoutParams> {
                width = ConstraintLayout.LayoutParams.MATCH_PARENT
                height = ConstraintLayout.LayoutParams.MATCH_PARENT
                bottomMargin = 0
            }
        }

        requestPermissionResult.observe(this) {
            // A permission missing from the result map counts as granted. In image mode only
            // CAMERA is requested, so the absent RECORD_AUDIO entry must not trigger the video
            // rationale.
            val granted = it[Manifest.permission.CAMERA] ?: true
            val grantedRecordAudio = it[Manifest.permission.RECORD_AUDIO] ?: true

            if (!granted) {
                showPermissionDeniedTips(R.string.permission_camera_rationale)
            } else if (!grantedRecordAudio) {
                showPermissionDeniedTips(R.string.permission_video_rationale)
            } else if (!binding.photoCameraView.isOpened) {
                permissionDeniedDialog?.cancel()
                binding.photoCameraView.open()
            }
        }

        // RECEIVER_NOT_EXPORTED limits the receiver to broadcasts from this app. It is
        // unregistered in onDestroy.
        ContextCompat.registerReceiver(this, volumeDownReceiver, IntentFilter().apply {
            addAction(KEY_EVENT_ACTION)
        }, ContextCompat.RECEIVER_NOT_EXPORTED)

        binding.photoTakeCancelBtn.onClick {
            // With a photo preview showing, cancel reopens the camera closed by onPictureTaken and
            // restores the live controls. Otherwise it leaves the screen.
            if (savedUri != null) {
                if (!binding.photoCameraView.isOpened) {
                    binding.photoCameraView.open()
                }
                binding.photoCameraView.visible()
                binding.photoPreviewImage.gone()
                // Alpha is reset because the button was made invisible and faded in the preview
                // state.
                binding.photoTakeBtn.visible().alpha = 1f
                binding.photoCameraUseBtn.gone()
                binding.photoCameraSwitchBtn.visible().fadeIn()
                savedUri = null
            } else {
                onBackPressed()
            }
        }
        // Does nothing until a photo exists. The preview view is re-rendered to a new bitmap file,
        // so the saved image is what the view displays. If the selection is full, the last item is
        // replaced: with maxSelectable 1 and one item selected, that item is removed before the
        // new one is added. If saving fails, the screen is left.
        binding.photoCameraUseBtn.onClick {
            savedUri?.let {
                val bitmap = QMUIDrawableHelper.createBitmapFromView(binding.photoPreviewImage)
                val file = CacheStorage.newImageFile()
                if (BitmapUtils.saveBitmap(bitmap, file)) {
                    if (selectionSpec.selectList != null && selectionSpec.selectList!!.size == selectionSpec.maxSelectable) {
                        selectionSpec.removeLast()
                    }
                    selectionSpec.addImage(MediaFile.withPath(this, Uri.fromFile(file)))
                    compression(Uri.fromFile(file))
                } else {
                    onBackPressed()
                }
            }
        }
        binding.photoCameraSwitchBtn.onClick {
            // Switching between cameras is refused while a picture or video capture is running.
            if (binding.photoCameraView.isTakingPicture || binding.photoCameraView.isTakingVideo) return@onClick
            binding.photoCameraView.toggleFacing()
        }
        // In video mode this click does nothing, because recording is driven by the progress
        // button.
        binding.photoTakeBtn.onClick {
            if (selectionSpec.selectMode == SelectMode.Image) {
                takePhoto()
            }
        }
        // Starts disabled and is enabled only by onCameraOpened, so the shutter cannot fire before
        // the camera is ready.
        binding.photoTakeBtn.isEnabled = false
    }

    override fun onResume() {
        super.onResume()
        // While the denial dialog is up, this returns early so that each resume does not re-issue
        // the permission request behind it.
        if (permissionDeniedDialog?.isShowing == true) return
        QMUIDisplayHelper.setFullScreen(this)
        if (selectionSpec.selectMode == SelectMode.Image) {
            requestPermission(arrayOf(Manifest.permission.CAMERA))
        } else {
            requestPermission(arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO))
        }
    }

    override fun onPause() {
        super.onPause()
        // The camera closes on every pause. On resume the permissions are requested again and the
        // result observer reopens it.
        binding.photoCameraView.close()
        QMUIDisplayHelper.cancelFullScreen(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.photoCameraView.destroy()
        unregisterReceiver(volumeDownReceiver)
    }

    private fun takePhoto() {
        // Ignores a second tap while a snapshot is still being taken.
        if (binding.photoCameraView.isTakingPicture) return
        binding.photoCameraView.takePictureSnapshot()
    }

    private fun takeVideo() {
        if (binding.photoCameraView.isTakingVideo) return
        // The photo button stays disabled until the camera next reports opened.
        binding.photoTakeBtn.isEnabled = false
        // Each recording goes to a fresh cache file, and the 10000 ms argument caps the video
        // snapshot at ten seconds.
        binding.photoCameraView.takeVideoSnapshot(CacheStorage.newVideoFile(), 10000)
    }

    // The volume-down key acts as the shutter button.
    private val volumeDownReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // The default of 0 makes a broadcast without the extra match no key.
            if (intent.getIntExtra(KEY_EVENT_EXTRA, 0) == KeyEvent.KEYCODE_VOLUME_DOWN) {
                binding.photoTakeBtn.performClick()
            }
        }
    }

    private fun showPermissionDeniedTips(@StringRes message: Int) {
        // The dialog cannot be dismissed by back or outside touch, so the user must either open
        // settings or leave the screen.
        permissionDeniedDialog = CupertinoDialogBuilder(this).apply {
            setTitle(R.string.res_oops)
            setMessage(message)
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            setActionContainerOrientation(LinearLayout.VERTICAL)
            addCupertinoAction(R.string.res_open_settings) { dialog, _ ->
                dialog.dismiss()
                PermissionPageUtils.jumpPermissionPage(this@TakeMediaActivityV2)
            }
            addCupertinoAction(R.string.button_ok) { dialog, _ ->
                dialog.dismiss()
                onBackPressed()
            }
        }.show()
    }

    override fun finish() {
        super.finish()
        // The exit transition runs after every finish, including the one triggered by back.
        runTransitionExitAnim()
    }

    companion object {
        /**
         * Other senders must use these action and extra names for the volume-key broadcast to
         * reach this screen.
         */
        const val KEY_EVENT_ACTION = "key_event_action"
        const val KEY_EVENT_EXTRA = "key_event_extra"
    }

    inner class CameraxListener : CameraListener() {
        /**
         * Disables the shutter whenever the camera closes, including the close on pause and the
         * close after a photo.
         */
        override fun onCameraClosed() {
            super.onCameraClosed()
            binding.photoTakeBtn.isEnabled = false
        }

        override fun onCameraOpened(options: CameraOptions) {
            super.onCameraOpened(options)
            Timber.d("onCameraOpened $options")
            binding.photoTakeBtn.isEnabled = true
        }

        override fun onPictureTaken(result: PictureResult) {
            super.onPictureTaken(result)
            Timber.d("onPictureTaken $result")
            // The JPEG bytes are written on the IO dispatcher, then the views are updated back in
            // lifecycleScope. If the write yields null, nothing changes and the live camera stays
            // up.
            lifecycleScope.launch {
                val file = withContext(Dispatchers.IO) {
                    CameraUtils.writeToFile(result.data, CacheStorage.newImageFile())
                }
                file?.let {
                    savedUri = Uri.fromFile(it)
                    // The image is loaded with both the memory cache and the disk cache bypassed.
                    binding.photoPreviewImage.load(savedUri) {
                        skipMemoryCache(true)
                        diskCacheStrategy(DiskCacheStrategy.NONE)
                    }
                    // The camera stays closed while the preview is shown; cancel reopens it.
                    binding.photoCameraView.close()
                    binding.photoCameraView.gone()
                    binding.photoPreviewImage.visible()
                    binding.photoTakeBtn.invisible()
                    binding.photoCameraSwitchBtn.gone()
                    binding.photoCameraUseBtn.visible().fadeIn()
                }
            }

        }

        override fun onVideoTaken(result: VideoResult) {
            super.onVideoTaken(result)
            Timber.d("onVideoTaken ${result.file}")
            // A video whose file was not written is dropped silently. Otherwise the same
            // replace-last rule as for photos applies before the file is added and the video
            // preview screen opens.
            if (result.file.exists()) {
                if (selectionSpec.selectList != null && selectionSpec.selectList!!.size == selectionSpec.maxSelectable) {
                    selectionSpec.removeLast()
                }
                selectionSpec.addImage(MediaFile.withPath(this@TakeMediaActivityV2, Uri.fromFile(result.file)))
                startActivity(VideoPreviewActivity::class)
            }
        }
    }

}
