/*
 * Captures a photo or a short video for the media picker, depending on selectionSpec.selectMode,
 * using a CameraView bound to this activity's lifecycle. Each onResume requests permissions, and
 * the observed result either shows a denial dialog or opens the camera; the camera's open and
 * close callbacks then enable and disable the tap button. Photos come from the tap button or the
 * volume-down key, which reaches the tap button through a package-local broadcast. A taken photo
 * is written to a cache file and previewed, with savedUri marking that preview state for the
 * cancel and use buttons. A finished video is added to the selection at once and handed to
 * VideoPreviewActivity.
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
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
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

/**
 * 拍照 / 拍视频
 */
class TakeMediaActivity : PickerBaseActivity(R.layout.picker_take_media_activity_v2) {

    /**
     * Non-null only while a captured photo is being previewed. The cancel button uses it to choose
     * between returning to the live camera and leaving, and the use button ignores taps while it
     * is null.
     */
    internal var savedUri: Uri? = null

    internal val binding by viewBinding(PickerTakeMediaActivityV2Binding::bind)

    private var permissionDeniedDialog: Dialog? = null

    override fun initView(savedInstanceState: Bundle?) {
        CameraLogger.setLogLevel(CameraLogger.LEVEL_VERBOSE)
        binding.photoCameraView.run {
            setLifecycleOwner(this@TakeMediaActivity)
            addCameraListener(CameraxListener())
        }

        // Video recording follows the hold gesture: takeVideo runs when the press begins and
        // stopVideo runs on release, while onProgress and onEnd do nothing.
        binding.photoProgressBtn.setListener(
            object : CircleProgressButton.OnCircleProgressButtonListener {
                override fun onProgress(v: CircleProgressButton, progress: Float) {
                }

                override fun onPreProgress(v: CircleProgressButton): Boolean {
                    takeVideo()
                    return true
                }

                override fun onReleaseProgress(v: CircleProgressButton) {
                    binding.photoCameraView.stopVideo()
                }

                override fun onEnd(v: CircleProgressButton) {
                }
            })

        // Image mode turns audio off and takes pictures. Every other mode records video, shows the
        // video mark container and stretches the camera to fill the parent with no bottom margin.
        if (selectionSpec.selectMode == SelectMode.Image) {
            binding.photoCameraView.run {
                set(Audio.OFF)
                mode = Mode.PICTURE
            }
        } else {
            binding.photoTakeBtn.setChangeScaleWhenDisable(false)
            binding.photoProgressBtn.setVideoMode(true)
            binding.photoCameraView.mode = Mode.VIDEO

            binding.photoVideoMarkContainer.visible()
            binding.photoCameraView.updateLayoutParams<ConstraintLayout.LayoutParams> {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.MATCH_PARENT
                bottomMargin = 0
            }
        }

        // 监听权限请求结果
        requestPermissionResult.observe(this) { permissionResult ->
            val cameraPermission = permissionResult[Manifest.permission.CAMERA] ?: true
            // A permission absent from the result counts as granted, so in image mode, where only
            // CAMERA is requested, audio never blocks. Camera denial is checked first, so its
            // rationale wins when both permissions are denied.
            val recordPermission = permissionResult[Manifest.permission.RECORD_AUDIO] ?: true
            if (cameraPermission.not()) {
                showPermissionDeniedTips(R.string.permission_camera_rationale)
            } else if (recordPermission.not()) {
                showPermissionDeniedTips(R.string.permission_video_rationale)
            } else {
                // 相机权限成功
                if (binding.photoCameraView.isOpened.not()) {
                    // The camera is opened only if it is not already open, because permissions are
                    // requested again on every resume. Any denial dialog left from an earlier
                    // round is cancelled first.
                    permissionDeniedDialog?.cancel()
                    binding.photoCameraView.open()
                }
            }
        }

        // The receiver is not exported and pairs with the package-targeted broadcast in onKeyDown.
        // It is unregistered in onDestroy.
        ContextCompat.registerReceiver(this, volumeDownReceiver, IntentFilter().apply {
            addAction(KEY_EVENT_ACTION)
        }, ContextCompat.RECEIVER_NOT_EXPORTED)

        // 取消
        binding.photoTakeCancelBtn.onClick {
            // In preview state this reopens the camera that onPictureTaken closed, restores the
            // capture controls and clears savedUri. Otherwise it leaves the screen.
            if (savedUri != null) {
                if (binding.photoCameraView.isOpened.not()) {
                    binding.photoCameraView.open()
                }
                binding.photoCameraView.visible()

                binding.photoPreviewImage.gone()

                binding.photoTakeBtn.visible().alpha = 1f
                binding.photoCameraUseBtn.gone()
                binding.photoCameraSwitchBtn.visible().fadeIn()
                savedUri = null
            } else {
                onBackPressed()
            }
        }

        binding.photoCameraUseBtn.onClick {
            if (savedUri != null) {
                // The saved image is a bitmap drawn from the preview view, not the file at
                // savedUri, and it is written to a new cache file. If saving fails, the screen is
                // left without adding anything.
                val bitmap = QMUIDrawableHelper.createBitmapFromView(binding.photoPreviewImage)
                val file = CacheStorage.newImageFile()
                if (BitmapUtils.saveBitmap(bitmap, file)) {
                    selectionSpec.run {
                        // A full selection loses its last entry to make room: with maxSelectable 3
                        // and three items selected, the third is replaced by this photo. A null
                        // selectList never equals the limit, so nothing is removed.
                        if (selectList?.size == maxSelectable) {
                            removeLast()
                        }
                        addImage(MediaFile.withPath(this@TakeMediaActivity, file.toUri()))
                    }
                    // With cropping enabled, the new file is handed to PhotoCropActivity.
                    // Otherwise its uri goes to compression.
                    if (selectionSpec.crop) {
                        startActivity(PhotoCropActivity::class)
                    } else {
                        compression(file.toUri())
                    }
                } else {
                    onBackPressed()
                }
            }
        }

        // 反转摄像头
        binding.photoCameraSwitchBtn.onClick {
            // The facing is switched only while no picture or video is being captured.
            if (binding.photoCameraView.isTakingPicture.not() && binding.photoCameraView.isTakingVideo.not()) {
                binding.photoCameraView.toggleFacing()
            }
        }

        // 拍照
        binding.photoTakeBtn.onClick {
            // Taps take photos only in image mode. In video mode the tap button, and therefore the
            // volume key, does nothing, because recording comes from the progress button.
            if (selectionSpec.selectMode == SelectMode.Image) {
                takePhoto()
            }
        }
        // The button starts disabled and stays that way until onCameraOpened enables it.
        binding.photoTakeBtn.isEnabled = false
    }

    override fun onResume() {
        super.onResume()
        // Permissions are not requested again while the denial dialog is still on screen, so no
        // second prompt or dialog stacks on it. On every other resume they are requested again, so
        // a grant made in system settings opens the camera on return.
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
        // Closing the camera triggers onCameraClosed, which disables the tap button until the
        // camera is opened again.
        binding.photoCameraView.close()
        QMUIDisplayHelper.cancelFullScreen(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.photoCameraView.destroy()
        unregisterReceiver(volumeDownReceiver)
    }

    private fun takePhoto() {
        // A tap during a capture already in progress is ignored, so snapshots never overlap.
        if (binding.photoCameraView.isTakingPicture) return
        binding.photoCameraView.takePictureSnapshot()
    }

    private fun takeVideo() {
        if (binding.photoCameraView.isTakingVideo) return
        // The tap button is disabled while recording. The last argument is the maximum duration in
        // milliseconds, 10 × 1000 = 10 seconds.
        binding.photoTakeBtn.isEnabled = false
        binding.photoCameraView.takeVideoSnapshot(CacheStorage.newVideoFile(), 10 * 1000)
    }

    private fun showPermissionDeniedTips(@StringRes resId: Int) {
        // The dialog is stored so that onResume and the permission observer can check or cancel
        // it. Neither back nor an outside touch closes it: "open settings" goes to the permission
        // page, and OK leaves the screen.
        permissionDeniedDialog = CupertinoDialogBuilder(this).apply {
            setTitle(R.string.res_oops)
            setMessage(resId)
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            setActionContainerOrientation(LinearLayout.VERTICAL)
            addCupertinoAction(R.string.res_open_settings) { dialog, _ ->
                dialog.dismiss()
                PermissionPageUtils.jumpPermissionPage(this@TakeMediaActivity)
            }
            addCupertinoAction(R.string.button_ok) { dialog, _ ->
                dialog.dismiss()
                this@TakeMediaActivity.onBackPressed()
            }
        }.show()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The volume-down key is the shutter: it reaches volumeDownReceiver as its broadcast.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            // Returning true consumes the key, so the system volume is not changed. setPackage
            // keeps the broadcast inside this app.
            sendBroadcast(Intent(KEY_EVENT_ACTION).setPackage(packageName).putExtra(KEY_EVENT_EXTRA, keyCode))
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun finish() {
        super.finish()
        runTransitionExitAnim()
    }


    /**
     * The action and extra are a pair shared by onKeyDown, which sends them, and
     * volumeDownReceiver, which reads them.
     */
    companion object {
        /**
         * 音量减事件广播
         */
        const val KEY_EVENT_ACTION = "key_event_action"
        const val KEY_EVENT_EXTRA = "key_event_extra"
    }

    /**
     * 相机回调
     */
    inner class CameraxListener : CameraListener() {
        override fun onCameraOpened(options: CameraOptions) {
            super.onCameraOpened(options)
            Timber.d("onCameraOpened $options")
            binding.photoTakeBtn.isEnabled = true
        }

        override fun onCameraClosed() {
            super.onCameraClosed()
            binding.photoTakeBtn.isEnabled = false
        }

        override fun onPictureTaken(result: PictureResult) {
            super.onPictureTaken(result)
            Timber.d("onPictureTaken $result")
            // The file is written on the IO dispatcher, and the views are updated back in
            // lifecycleScope. If writeToFile yields null, nothing changes and the camera stays
            // live.
            lifecycleScope.launch {
                val savedFile = withContext(Dispatchers.IO) {
                    // 创建拍照临时文件
                    CameraUtils.writeToFile(result.data, CacheStorage.newImageFile())
                }
                if (savedFile != null) {
                    savedUri = savedFile.toUri()
                    // Both memory and disk caching are skipped, so the preview shows the file's
                    // current contents instead of a cached image.
                    binding.photoPreviewImage.load(savedUri) {
                        skipMemoryCache(true)
                        diskCacheStrategy(DiskCacheStrategy.NONE)
                    }
                    // The camera is closed while the preview is shown, and the cancel button
                    // reopens it.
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
            // Only a video file that exists is added, using the same replace-the-last rule as
            // photos when the selection is full.
            if (result.file.exists()) {
                selectionSpec.run {
                    if (selectList?.size == maxSelectable) {
                        removeLast()
                    }
                    addImage(MediaFile.withPath(this@TakeMediaActivity, result.file.toUri()))
                }
                startActivity(VideoPreviewActivity::class)
            }
        }
    }

    private val volumeDownReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A missing extra defaults to KEYCODE_UNKNOWN, so only broadcasts carrying volume-down
            // press the tap button.
            val keyCode = intent.getIntExtra(KEY_EVENT_EXTRA, KeyEvent.KEYCODE_UNKNOWN)
            if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
                binding.photoTakeBtn.performClick()
            }
        }
    }
}
