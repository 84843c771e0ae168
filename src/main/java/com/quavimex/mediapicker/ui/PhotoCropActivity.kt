/*
 * Shows the last item picked in a crop view and saves the chosen region as a new image file. The
 * source bitmap is resized off the main thread, then handed to the crop view after layout with a
 * fixed 9:16 aspect ratio. When the choose button is tapped, the crop is written to a cache file
 * and its Uri is passed to compression. Any error in that step closes the loading dialog and ends
 * the activity. The resized source bitmap is kept in a field and recycled in onDestroy.
 */
package com.quavimex.mediapicker.ui

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.viewBinding
import com.quavimex.arch.core.common.CacheStorage
import com.quavimex.arch.core.common.ext.runTransitionEnterAnim
import com.quavimex.arch.core.common.ext.runTransitionExitAnim
import com.quavimex.mediapicker.R
import com.quavimex.mediapicker.databinding.PickerCropActivityBinding
import com.quavimex.mediapicker.ui.widget.crop.model.AspectRatio
import com.quavimex.mediapicker.ui.widget.crop.util.saveBitmap
import com.quavimex.mediapicker.util.BitmapUtils
import com.qmuiteam.qmui.kotlin.onClick
import android.net.Uri
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PhotoCropActivity : PickerBaseActivity(R.layout.picker_crop_activity) {

    private val binding: PickerCropActivityBinding by viewBinding(PickerCropActivityBinding::bind)

    /**
     * Stays null until the background resize finishes, so onDestroy only recycles a bitmap that
     * was actually loaded.
     */
    private var loadBitmap: Bitmap? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        runTransitionEnterAnim(0, 0)
        super.onCreate(savedInstanceState)
    }

    override fun initView(savedInstanceState: Bundle?) {

        window.navigationBarColor = Color.BLACK

        // With an empty selection the activity finishes at once and no loading or click handling
        // is set up.
        val last = selectionSpec.lastOrNull { true }
        if (last == null) {
            finish()
            return
        }

        lifecycleScope.launch {
            // Decoding and resizing run on the Default dispatcher, and the result comes back to
            // the lifecycle scope's coroutine.
            val load = withContext(Dispatchers.Default) {
                BitmapUtils.resize(last.uri, this@PhotoCropActivity)
            }

            loadBitmap = load.bitmap

            // Posting waits until the view is laid out, so the root window insets and the cancel
            // button's height are known when they are used.
            binding.photoCropView.post {
                val safeInsetTop =
                    WindowInsetsCompat.toWindowInsetsCompat(binding.photoSpaceView.rootWindowInsets)
                        .getInsets(WindowInsetsCompat.Type.systemBars()).top
                binding.photoCropView.setBitmap(load.bitmap, 200F, safeInsetTop, true)
                binding.photoCropView.setBottomPadding(binding.photoCancelBtn.height)
                binding.photoCropView.aspectRatio = AspectRatio.ASPECT_9_16
            }
        }

        binding.photoChooseBtn.onClick {
            // If saving or compression throws, the stack trace is printed, the dialog is dismissed
            // and the activity finishes.
            val handler = CoroutineExceptionHandler { _, exception ->
                exception.printStackTrace()
                dismissLoadingDialog()
                finish()
            }
            lifecycleScope.launch(handler) {
                showLoadingDialog()
                val cropView = binding.photoCropView
                // The crop view is read on the main thread, before the switch to the Default
                // dispatcher.
                withContext(Dispatchers.Default) {
                    val outFile = CacheStorage.newImageFile()
                    val croppedBitmap = cropView.croppedData.croppedBitmap
                    // If there is no cropped bitmap, nothing is written, but the file's Uri is
                    // still passed to compression.
                    croppedBitmap?.saveBitmap(outFile)
                    croppedBitmap?.recycle()

                    val uri = Uri.fromFile(outFile)
                    compression(uri)
                }
            }
        }
        binding.photoCancelBtn.onClick {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        loadBitmap?.recycle()
    }

    override fun finish() {
        super.finish()
        // Runs on every exit path, including cancel, an empty selection and the error handler.
        runTransitionExitAnim(0, 0)
    }
}
