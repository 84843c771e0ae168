/*
 * Exercises the media picker's screens end to end against a test media store and camera.
 * DeviceMediaStore serves photo and video rows backed by files written under the app's external
 * DCIM folder, and CameraDevice hands CameraView the callbacks a camera would. Before each test,
 * device() installs the store under the media authority, grants media, camera and audio
 * permissions, and clears the picker's result. Each test then sets a fresh SelectionSpec, opens a
 * picker screen from a blank host activity and drives it with taps. It checks the outcome through
 * pickerResultLiveData, the selection's crop paths, started activities and toasts.
 */
package com.quavimex.mediapicker

import android.Manifest
import android.app.Activity
import android.content.ContentValues
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alvalio.crossdresser.dating.belvatix.AppStart
import com.alvalio.crossdresser.dating.belvatix.AppTest
import com.otaliastudios.cameraview.CameraDevice
import com.otaliastudios.cameraview.CameraView
import com.quavimex.mediapicker.config.SelectMode
import com.quavimex.mediapicker.config.SelectionSpec
import com.quavimex.mediapicker.ui.EditVideoActivity
import com.quavimex.mediapicker.ui.MediaPickerActivity
import com.quavimex.mediapicker.ui.MediaPickerListActivity
import com.quavimex.mediapicker.ui.PhotoCropActivity
import com.quavimex.mediapicker.ui.TakeMediaActivity
import com.quavimex.mediapicker.ui.widget.crop.CropView
import java.io.ByteArrayOutputStream
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

class MediaPickerJobsTest : AppTest() {

    /**
     * Created anew in device() before every test, so rows never carry over between tests.
     */
    private lateinit var store: DeviceMediaStore

    @Before
    fun device() {
        store = Robolectric.setupContentProvider(DeviceMediaStore::class.java, MediaStore.AUTHORITY)
        shadowOf(AppStart.app()).grantPermissions(
            Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
            Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        // Cleared so a result left by an earlier test cannot satisfy result() or the assertNull
        // checks.
        MediaPicker.pickerResultLiveData.value = null
    }

    /**
     * Encodes a solid-colour bitmap of the given size as JPEG at quality 90, so each photo is a
     * real decodable image.
     */
    private fun jpeg(width: Int, height: Int, color: Int): ByteArray {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        Canvas(bitmap).drawColor(color)
        return ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()
    }

    /** A photo on the device: the file in the camera folder and its row in the media store. */
    private fun photo(name: String, taken: Long, color: Int): Uri {
        // The file is written before its row is inserted; the store keeps only its path and opens
        // the file whenever the row's URI is read.
        val file = File(AppStart.app().getExternalFilesDir("DCIM"), name)
        file.writeBytes(jpeg(900, 1200, color))
        return store.insertPhoto(file, taken)
    }

    private fun video(name: String): File {
        val file = File(AppStart.app().getExternalFilesDir("DCIM"), name)
        // 4096 filler bytes counting up and wrapping, not a playable MP4; they only give the row's
        // file content to open.
        file.writeBytes(ByteArray(4096) { it.toByte() })
        // The video goes in the same bucket as the photos, with an 8000 ms duration and a fixed
        // date taken.
        store.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
            put(MediaStore.MediaColumns.DATA, file.absolutePath)
            put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4")
            put(MediaStore.MediaColumns.BUCKET_ID, 7)
            put(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME, "Camera")
            put(MediaStore.MediaColumns.DURATION, 8000L)
            put(MediaStore.MediaColumns.DATE_TAKEN, 1_700_000_000_000L)
        })
        return file
    }

    /**
     * Like a plain type search, but with a predicate. A view of the right type that fails the
     * predicate is still searched into if it is a ViewGroup.
     */
    private fun <T : View> find(root: View, type: Class<T>, test: (T) -> Boolean = { true }): List<T> = when {
        type.isInstance(root) && test(type.cast(root)!!) -> listOf(type.cast(root)!!)
        root is ViewGroup -> (0 until root.childCount).flatMap { find(root.getChildAt(it), type, test) }
        else -> emptyList()
    }

    private fun clickText(activity: Activity, text: String) {
        AppStart.idle(600)
        // first() throws if no TextView in the window has exactly this text.
        AppStart.tap(find(activity.window.decorView, TextView::class.java) { it.text?.toString() == text }.first())
    }

    private fun click(activity: Activity, id: Int) {
        // Both tap helpers idle 600 ms first, so pending layout and posted work finish before the
        // tap.
        AppStart.idle(600)
        AppStart.tap(activity.findViewById<View>(id))
    }

    /** The picker's list once the media store's rows are loaded. */
    private fun listed(picker: Activity, count: Int): RecyclerView {
        val list = picker.findViewById<RecyclerView>(R.id.picker_media_list_rv)
        // Polls until the adapter reports count items, which happens only after the store query
        // has been answered.
        assertTrue(AppStart.waitFor { list.adapter?.itemCount == count })
        // The rows are laid out in the window's next pass; then the user swipes the list up as far
        // as it goes: on a small screen the picker's first row lies under its crop frame.
        AppStart.idle(100)
        // Scrolling by the list's own height moves it as far up as it can go.
        list.scrollBy(0, list.height)
        AppStart.idle(100)
        return list
    }

    /** From a screen of the app, the picker's own entry opens it. */
    private fun <T : Activity> openFromHost(start: (Activity) -> Unit): T {
        // A bare Activity built and set up by Robolectric acts as the caller; follow then builds
        // whichever activity the start lambda launched from it.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        start(host)
        return AppStart.follow<T>(host).get()
    }

    /**
     * True only once the picker posts RESULT_OK; null or any other value gives false.
     */
    private fun result(): Boolean = MediaPicker.pickerResultLiveData.value == Activity.RESULT_OK

    /**
     * A null selection gives an empty list; entries can still hold null crop paths, which the
     * tests check.
     */
    private fun selectedCrops() = SelectionSpec.instance.selectList.orEmpty().map { it.cropImageUrl }

    @Test
    fun pickTwoPhotosFromTheMediaStoreReturnsTheirCrops() {
        // Taken at 1000 and 2000, so b.jpg comes first, because the store sorts rows newest first.
        photo("a.jpg", 1_000L, Color.RED)
        photo("b.jpg", 2_000L, Color.BLUE)
        SelectionSpec.cleanInstance.apply { selectMode = SelectMode.Image; maxSelectable = 4 }
        val picker = openFromHost<MediaPickerActivity> { MediaPicker.startMediaPicker(it) }
        val list = listed(picker, 2)
        // The newest photo is shown in the crop preview and selected at once; a tap adds the other.
        assertEquals(1, SelectionSpec.instance.selectList!!.size)
        // Position 1 is the older photo, a.jpg.
        AppStart.tap(list.findViewHolderForAdapterPosition(1)!!.itemView)
        AppStart.idle(500)
        assertEquals(2, SelectionSpec.instance.selectList!!.size)

        clickText(picker, picker.getString(R.string.res_next))
        assertTrue(result())
        assertEquals(2, selectedCrops().size)
        // Every crop path must name a non-empty file.
        assertTrue(selectedCrops().all { it != null && File(it).length() > 0 })
        assertTrue(picker.isFinishing)
    }

    @Test
    fun cameraRollPickCompressesTheTappedPhoto() {
        photo("a.jpg", 1_000L, Color.GREEN)
        // With crop = false, the tapped photo must come back without any crop screen.
        SelectionSpec.cleanInstance.apply { selectMode = SelectMode.Image; crop = false }
        val roll = openFromHost<MediaPickerListActivity> { MediaPicker.cameraRoll(it) }
        AppStart.tap(listed(roll, 1).findViewHolderForAdapterPosition(0)!!.itemView)
        assertTrue(AppStart.waitFor { result() })
        // single() requires exactly one selected item, and the !! requires its path to be
        // non-null.
        val compressed = selectedCrops().single()!!
        assertTrue(File(compressed).length() > 0)
        assertTrue(roll.isFinishing)
    }

    @Test
    fun takenPhotoIsPreviewedThenUsed() {
        SelectionSpec.cleanInstance.apply { selectMode = SelectMode.Image; crop = false }
        val take = openFromHost<TakeMediaActivity> { MediaPicker.startTakeMedia(it) }
        val camera = take.findViewById<CameraView>(R.id.photo_camera_view)
        // The take button is checked as enabled only after the camera reports that it has opened.
        CameraDevice.opened(camera)
        AppStart.idle(100)
        assertTrue(take.findViewById<View>(R.id.photo_take_btn).isEnabled)
        click(take, R.id.photo_take_btn)
        // The JPEG is delivered right after the tap, as the camera's snapshot result.
        CameraDevice.picture(camera, jpeg(720, 1280, Color.MAGENTA), 720, 1280)
        assertTrue(AppStart.waitFor { take.findViewById<View>(R.id.photo_camera_use_btn).visibility == View.VISIBLE })
        assertEquals(View.VISIBLE, take.findViewById<View>(R.id.photo_preview_image).visibility)

        click(take, R.id.photo_camera_use_btn)
        assertTrue(AppStart.waitFor { result() })
        assertTrue(File(selectedCrops().single()!!).length() > 0)
    }

    @Test
    fun cropChosenFromTheCameraRollIsSavedAndReturned() {
        photo("a.jpg", 1_000L, Color.YELLOW)
        SelectionSpec.cleanInstance.apply { selectMode = SelectMode.Image; crop = true }
        val roll = openFromHost<MediaPickerListActivity> { MediaPicker.cameraRoll(it) }
        AppStart.tap(listed(roll, 1).findViewHolderForAdapterPosition(0)!!.itemView)
        // With crop = true, the tap must open PhotoCropActivity instead of returning a result.
        assertEquals(PhotoCropActivity::class.java.name, AppStart.started(roll))
        val crop = AppStart.follow<Activity>(roll).get()
        // The photo is decoded off the main thread, then shown in the 9:16 frame.
        val frame = crop.findViewById<CropView>(R.id.photo_crop_view)
        assertTrue(AppStart.waitFor { frame.croppedData.croppedBitmap != null })
        click(crop, R.id.photo_choose_btn)
        assertTrue(AppStart.waitFor { result() })
        // Decoding the saved file shows that the crop was written as a readable image with a
        // width.
        val out = BitmapFactory.decodeFile(selectedCrops().single()!!)
        assertTrue(out != null && out.width > 0)
    }

    @Test
    fun recordedVideoPreviewTrimRunsThroughFfmpegWhichCannotEncodeHere() {
        SelectionSpec.cleanInstance.apply { selectMode = SelectMode.Video }
        val take = openFromHost<TakeMediaActivity> { MediaPicker.startTakeMedia(it) }
        // Filler bytes, not an encoded video, so the trim step has nothing it can encode.
        val recorded = File(AppStart.app().filesDir, "recorded.mp4").apply { writeBytes(ByteArray(2048) { 1 }) }
        CameraDevice.video(take.findViewById(R.id.photo_camera_view), recorded)
        assertEquals("com.quavimex.mediapicker.ui.VideoPreviewActivity", AppStart.started(take))
        val preview = AppStart.follow<Activity>(take).get()
        // The count is taken before the tap, so only a toast shown after it passes the wait.
        val toasts = ShadowToast.shownToastCount()
        click(preview, R.id.video_use_btn)
        assertTrue(AppStart.waitFor { ShadowToast.shownToastCount() > toasts })
        assertEquals(preview.getString(R.string.oops_something_went_wrong), ShadowToast.getTextOfLatestToast())
        // The stand-in runs no codec: the recording is kept and no result is handed back.
        assertTrue(recorded.exists())
        assertNull(MediaPicker.pickerResultLiveData.value)
    }

    @Test
    fun pickedVideoGoesToTheTrimmerWhoseTrimRunsThroughFfmpeg() {
        video("clip.mp4")
        SelectionSpec.cleanInstance.apply { selectMode = SelectMode.Video }
        val picker = openFromHost<MediaPickerActivity> { MediaPicker.startMediaPicker(it) }
        listed(picker, 1)
        // The only listed item is the video, selected without a tap.
        assertTrue(SelectionSpec.instance.selectList!!.single().isVideo)
        clickText(picker, picker.getString(R.string.res_next))
        assertEquals(EditVideoActivity::class.java.name, AppStart.started(picker))
        val edit = AppStart.follow<Activity>(picker).get()
        val toasts = ShadowToast.shownToastCount()
        clickText(edit, edit.getString(R.string.res_next))
        assertTrue(AppStart.waitFor { ShadowToast.shownToastCount() > toasts })
        assertEquals(edit.getString(R.string.oops_something_went_wrong), ShadowToast.getTextOfLatestToast())
        assertNull(MediaPicker.pickerResultLiveData.value)
    }

    /** The picker's selection rules: a pick past the limit is refused with a tip; a second tap on the shown pick drops it. */
    @Test
    fun pickerRefusesPicksPastItsLimitAndDropsAPickTappedAgain() {
        photo("a.jpg", 1_000L, Color.RED)
        photo("b.jpg", 2_000L, Color.GREEN)
        photo("c.jpg", 3_000L, Color.BLUE)
        // Limit of two, with three photos listed; the newest, c.jpg at position 0, is selected
        // without a tap.
        SelectionSpec.cleanInstance.apply { selectMode = SelectMode.Image; maxSelectable = 2 }
        val picker = openFromHost<MediaPickerActivity> { MediaPicker.startMediaPicker(it) }
        val list = listed(picker, 3)
        fun tap(position: Int) {
            // A pick brings the crop frame back over the list's first row: the user swipes it up again.
            list.scrollBy(0, list.height)
            AppStart.idle(100)
            AppStart.tap(list.findViewHolderForAdapterPosition(position)!!.itemView)
            AppStart.idle(500)
        }
        // Adds b.jpg, which reaches the limit of two.
        tap(1)
        assertEquals(2, SelectionSpec.instance.selectList!!.size)
        // A third pick is refused: the selection stays at two, and the tip dialog must be showing.
        tap(2)
        assertEquals(2, SelectionSpec.instance.selectList!!.size)
        assertTrue(ShadowDialog.getLatestDialog()?.isShowing == true)
        // Tapping b.jpg again drops it, leaving one pick.
        tap(1)
        assertEquals(1, SelectionSpec.instance.selectList!!.size)
    }

    /** Undoing on the camera screens: cancel on a taken photo returns to the live camera; discarding a recording deletes it. */
    @Test
    fun cancelReturnsToTheCameraAndDiscardDeletesTheRecording() {
        SelectionSpec.cleanInstance.apply { selectMode = SelectMode.Image; crop = false }
        val take = openFromHost<TakeMediaActivity> { MediaPicker.startTakeMedia(it) }
        val camera = take.findViewById<CameraView>(R.id.photo_camera_view)
        CameraDevice.opened(camera)
        // The picture arrives without a tap on the take button, and the preview with its use
        // button must still appear.
        CameraDevice.picture(camera, jpeg(720, 1280, Color.CYAN), 720, 1280)
        assertTrue(AppStart.waitFor { take.findViewById<View>(R.id.photo_camera_use_btn).visibility == View.VISIBLE })
        // Cancel must bring back the live camera, hide the preview and use button, and keep the
        // screen open.
        click(take, R.id.photo_take_cancel_btn)
        assertEquals(View.VISIBLE, camera.visibility)
        assertEquals(View.GONE, take.findViewById<View>(R.id.photo_preview_image).visibility)
        assertEquals(View.GONE, take.findViewById<View>(R.id.photo_camera_use_btn).visibility)
        assertTrue(!take.isFinishing)

        // A second take screen opens in video mode; the first one is left open.
        SelectionSpec.cleanInstance.apply { selectMode = SelectMode.Video }
        val video = openFromHost<TakeMediaActivity> { MediaPicker.startTakeMedia(it) }
        val recorded = File(AppStart.app().filesDir, "discarded.mp4").apply { writeBytes(ByteArray(2048) { 2 }) }
        CameraDevice.video(video.findViewById(R.id.photo_camera_view), recorded)
        assertEquals("com.quavimex.mediapicker.ui.VideoPreviewActivity", AppStart.started(video))
        val preview = AppStart.follow<Activity>(video).get()
        click(preview, R.id.video_cancel_btn)
        // The confirm button is found by its text among the latest dialog's views.
        val confirm = find(ShadowDialog.getLatestDialog().window!!.decorView, TextView::class.java) {
            it.text?.toString() == preview.getString(R.string.button_confirm) }.first()
        AppStart.tap(confirm)
        AppStart.idle(100)
        // Confirming must delete the recording and close the preview screen.
        assertTrue(!recorded.exists())
        assertTrue(preview.isFinishing)
    }
}
