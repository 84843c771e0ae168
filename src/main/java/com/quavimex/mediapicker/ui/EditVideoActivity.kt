/*
 * Lets the user trim the first selected video and hands the result back. The top bar action asks
 * the trimmer view to write a trimmed video and an image into fresh cache files. On success both
 * paths are stored on the last selection entry before returning RESULT_OK; otherwise a toast is
 * shown. The trimmer view is released on destroy.
 */
package com.quavimex.mediapicker.ui

import android.app.Activity
import android.os.Bundle
import by.kirich1409.viewbindingdelegate.viewBinding
import com.arthenica.ffmpegkit.ReturnCode
import com.quavimex.arch.core.common.CacheStorage
import com.quavimex.arch.core.common.ext.runTransitionExitAnim
import com.quavimex.arch.core.common.ext.setupTopBar
import com.quavimex.arch.core.common.ui.toast
import com.quavimex.mediapicker.R
import com.quavimex.mediapicker.databinding.PickerEditVideoActivityBinding
import com.quavimex.mediapicker.util.BitmapUtils

class EditVideoActivity : PickerBaseActivity(R.layout.picker_edit_video_activity) {
    private val binding by viewBinding(PickerEditVideoActivityBinding::bind)

    override fun initView(savedInstanceState: Bundle?) {
        setupTopBar(getString(R.string.picker_str_edit), actionStr = getString(R.string.res_next), rightTintColorResId = R.color.orange) {
            showLoadingDialog()
            val imagePath = CacheStorage.newImageFile().absolutePath
            val videoPath = CacheStorage.newVideoFile().absolutePath
            binding.pickerEditVideoTrimmerView.trim(imagePath, videoPath) {
                // UI work from this callback is posted through runOnUiThread, and both branches
                // dismiss the loading dialog so it does not stay open.
                if (ReturnCode.isSuccess(it.returnCode)) {
                    selectionSpec.lastOrNull { true }?.let { target ->
                        target.cropImageUrl = BitmapUtils.clipSquareBitmap(this, imagePath)
                        target.cropVideoUrl = videoPath
                    }
                    it.cancel()
                    runOnUiThread {
                        dismissLoadingDialog()
                        callResult(Activity.RESULT_OK)
                    }
                } else {
                    runOnUiThread {
                        dismissLoadingDialog()
                        toast(R.string.oops_something_went_wrong)
                    }
                }
            }
        }
        // Without a first selected item there is nothing to play, so the screen closes at once.
        selectionSpec.selectList?.getOrNull(0)?.let {
            binding.pickerEditVideoTrimmerView.playVideoWithUri(it)
        } ?: finish()
    }

    override fun finish() {
        super.finish()
        runTransitionExitAnim()
    }

    override fun onDestroy() {
        binding.pickerEditVideoTrimmerView.onDestroy()
        super.onDestroy()
    }
}
