package com.otaliastudios.cameraview

import com.otaliastudios.cameraview.controls.Facing
import com.otaliastudios.cameraview.controls.PictureFormat
import com.otaliastudios.cameraview.size.Size
import java.io.File

/**
 * The camera device for the tests: Robolectric has no camera hardware, so the test hands the
 * CameraView what its engine would (camera opened, a JPEG snapshot, a recorded file) through the
 * view's own engine callback.
 */
object CameraDevice {
    fun opened(view: CameraView) =
        view.mCameraCallbacks.dispatchOnCameraOpened(object : CameraOptions() {})

    fun picture(view: CameraView, jpeg: ByteArray, width: Int, height: Int) =
        view.mCameraCallbacks.dispatchOnPictureTaken(PictureResult.Stub().apply {
            isSnapshot = true
            data = jpeg
            size = Size(width, height)
            facing = Facing.BACK
            format = PictureFormat.JPEG
        })

    fun video(view: CameraView, file: File) =
        view.mCameraCallbacks.dispatchOnVideoTaken(VideoResult.Stub().apply {
            isSnapshot = true
            this.file = file
            facing = Facing.BACK
        })
}
