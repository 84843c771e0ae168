/*
 * Previews the most recent selection as a looping video, with two actions. Use trims it with
 * VideoTrimmerUtil into a new cached image file and a new cached video file. On success it deletes
 * the source, stores the frame path returned by BitmapUtils.clipSquareBitmap and the trimmed video
 * path on that selection, and reports success, which finishes the whole picker stack. Cancel asks
 * for confirmation, deletes the source file and closes without a result. The player's resume,
 * pause and release follow the activity lifecycle.
 */
package com.quavimex.mediapicker.ui

import android.app.Activity
import android.os.Bundle
import by.kirich1409.viewbindingdelegate.viewBinding
import com.arthenica.ffmpegkit.ReturnCode
import com.quavimex.arch.core.common.CacheStorage
import com.quavimex.arch.core.common.ext.deleteIfExists
import com.quavimex.arch.core.common.ext.runTransitionEnterAnim
import com.quavimex.arch.core.common.ext.runTransitionExitAnim
import com.quavimex.arch.core.common.ui.toast
import com.quavimex.arch.core.common.ui.dialog.CupertinoDialogBuilder
import com.quavimex.mediapicker.R
import com.quavimex.mediapicker.databinding.PickerVideoPreviewActivityBinding
import com.quavimex.mediapicker.util.BitmapUtils
import com.quavimex.mediapicker.util.PathUtils
import com.quavimex.mediapicker.util.VideoTrimmerUtil
import com.qmuiteam.qmui.kotlin.onClick
import java.io.File
import timber.log.Timber

internal class VideoPreviewActivity :
    PickerBaseActivity(R.layout.picker_video_preview_activity) {
    private val binding by viewBinding(PickerVideoPreviewActivityBinding::bind)
    override fun onCreate(savedInstanceState: Bundle?) {
        // Enter and exit transitions both use 0, 0; finish applies the matching exit call.
        runTransitionEnterAnim(0, 0)
        super.onCreate(savedInstanceState)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The last selection is the video to preview; with no selection there is nothing to play,
        // so the screen closes at once.
        val video = selectionSpec.lastOrNull { true }
        if (video == null) {
            finish()
            return
        }

        // This one resolved path is reused by the player, the trimmer and the delete on cancel.
        val path = PathUtils.getPath(context = this, video.uri)
        binding.videoUseBtn.onClick {
            val imagePath = CacheStorage.newImageFile().absolutePath
            val videoPath = CacheStorage.newVideoFile().absolutePath
            showLoadingDialog()
            // The UI steps in this callback are wrapped in runOnUiThread, so they run on the main
            // thread whichever thread delivers the callback.
            VideoTrimmerUtil.trim(path, imagePath, videoPath) { session ->
                if (ReturnCode.isSuccess(session.returnCode)) {
                    // After a successful trim the source is deleted, so only the cached copies
                    // remain.
                    val originFile = File(path)
                    if (originFile.exists())
                        originFile.delete()
                    selectionSpec.lastOrNull { true }?.let {
                        it.cropImageUrl = BitmapUtils.clipSquareBitmap(this, imagePath)
                        it.cropVideoUrl = videoPath
                    }
                    session.cancel()
                    runOnUiThread {
                        dismissLoadingDialog()
                        callResult(Activity.RESULT_OK)
                    }
                } else {
                    // On failure the selection and the source file are left as they were, so the
                    // user can press Use again.
                    Timber.d("VideoTrim Error ${session.logsAsString}")
                    runOnUiThread {
                        dismissLoadingDialog()
                        toast(R.string.oops_something_went_wrong)
                    }
                }
            }
        }

        binding.videoCancelBtn.onClick {
            CupertinoDialogBuilder(this)
                .setMessage(R.string.picker_delete_the_shot)
                .addCupertinoAction(R.string.button_cancel) { dialog, index ->
                    dialog.dismiss()
                }.addCupertinoAction(R.string.button_confirm) { dialog, index ->
                    dialog.dismiss()
                    // Confirming deletes the source file and closes without setting a result.
                    File(path).deleteIfExists()
                    finish()
                }.show()
        }

        binding.videoPreviewView.setLooping(true)
        binding.videoPreviewView.setScreenScaleType(5)
        binding.videoPreviewView.setUrl(path)
        binding.videoPreviewView.start()
    }

    override fun onResume() {
        super.onResume()
        binding.videoPreviewView.resume()
    }

    override fun onPause() {
        super.onPause()
        binding.videoPreviewView.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The player is released after the base onDestroy has removed this screen from the shared
        // list.
        binding.videoPreviewView.release()
    }

    override fun finish() {
        super.finish()
        runTransitionExitAnim(0, 0)
    }
}
