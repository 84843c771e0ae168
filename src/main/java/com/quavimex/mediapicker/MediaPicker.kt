/*
 * Entry points for the media picker. Helper functions start each picker screen and, for Activity
 * contexts, play an enter transition. RequestMediaPicker passes the take-photo, only-photo and
 * watermark flags to MediaPickerActivity and reads the photo and video paths back. callResult
 * sends result codes to pickerResultLiveData from any thread. The object's init block runs on
 * first access to the object and sets the global video player config to ExoPlayer with logging
 * off.
 */
package com.quavimex.mediapicker

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.activity.result.contract.ActivityResultContract
import xyz.doikki.videoplayer.exo.ExoMediaPlayerFactory
import xyz.doikki.videoplayer.player.VideoViewConfig
import xyz.doikki.videoplayer.player.VideoViewManager
import com.quavimex.arch.core.common.ext.runTransitionEnterAnim
import com.quavimex.arch.core.livedata.SingleLiveEvent
import com.quavimex.mediapicker.ui.EditVideoActivity
import com.quavimex.mediapicker.ui.MediaPickerActivity
import com.quavimex.mediapicker.ui.MediaPickerListActivity
import com.quavimex.mediapicker.ui.TakeMediaActivity

object MediaPicker {
    /**
     * 裁剪使用的临时文件
     */
    const val CROP_TEMP_JPG = "crop_temp.jpg"

    /**
     * 是否是拍照 Boolean
     */
    const val ARG_TAKE_PHOTO = "arg_take_photo"

    /**
     * 默认为true 表示当拍照的时候 只能够拍照 录像的时候只能录像
     * false 表示 拍照的时候能够 录制视频和拍摄照片
     */
    const val ARG_ONLY_PHOTO = "arg_only_photo"

    /**
     * 允许裁剪拍摄的图片
     */
    const val ARG_CROP_PHOTO = "arg_crop_photo"

    /**
     * 默认为False，表示不对拍摄的照片应用水印，True表示对拍照进行水印
     */
    const val ARG_VERIFICATION_PHOTO = "arg_verification_photo"

    /**
     * Intent extra keys that parseResult reads the photo and video paths from.
     */
    const val FRAGMENT_RESULT_PHOTO = "RESULT_PHOTO"
    const val FRAGMENT_RESULT_VIDEO = "RESULT_VIDEO"

    /**
     * 弹出选择照片框选择相册与拍照！
     */
    fun startMediaPicker(context: Context) {
        // The transition runs only when context is an Activity; other contexts open the screen
        // without it.
        context.startActivity(Intent(context, MediaPickerActivity::class.java))
        (context as? Activity)?.runTransitionEnterAnim()
    }

    /**
     * 当你想要在二级或者三级页面选择图像时！
     */
    fun cameraRoll(context: Context) {
        context.startActivity(Intent(context, MediaPickerListActivity::class.java))
        (context as? Activity)?.runTransitionEnterAnim()
    }

    fun startTakeMedia(context: Context) {
        context.startActivity(Intent(context, TakeMediaActivity::class.java))
        (context as? Activity)?.runTransitionEnterAnim()
    }

    /**
     * block edits the intent, such as adding extras, before the activity starts.
     */
    fun startEditVideo(context: Context, block: Intent.() -> Unit = {}) {
        val intent = Intent(context, EditVideoActivity::class.java)
        intent.block()
        context.startActivity(intent)
        (context as? Activity)?.runTransitionEnterAnim()
    }

    /**
     * @param photo String 照片(可能为空)
     * @param video String 视频(可能为空)
     * @param resultCode Int 保存状态码
     * @constructor
     */
    data class MediaPickerResult(val resultCode:Int, val photo: String?, val video: String?)

    /**
     * Defaults to only-photo mode with watermarking off.
     */
    class MediaPickerRequest(val takePhoto: Boolean,val onlyPhoto:Boolean=true,val verification:Boolean=false)
    class RequestMediaPicker :
      ActivityResultContract<MediaPickerRequest, MediaPickerResult>() {
        override fun createIntent(context: Context, input: MediaPickerRequest): Intent {
            val i = Intent(context, MediaPickerActivity::class.java)
            // These three extras carry the request flags under the ARG_ keys above.
            i.putExtra(ARG_TAKE_PHOTO, input.takePhoto)
            i.putExtra(ARG_ONLY_PHOTO, input.onlyPhoto)
            i.putExtra(ARG_VERIFICATION_PHOTO, input.verification)
            return i
        }

        /**
         * A null intent, or one without an extra, gives null for that path; for example, a null
         * intent yields MediaPickerResult(resultCode, null, null).
         */
        override fun parseResult(resultCode: Int, intent: Intent?): MediaPickerResult {
            val photo = intent?.getStringExtra(FRAGMENT_RESULT_PHOTO)
            val video = intent?.getStringExtra(FRAGMENT_RESULT_VIDEO)
            return MediaPickerResult(resultCode,photo, video)
        }
    }

    /**
     * Observers receive the result codes passed to callResult.
     */
    val pickerResultLiveData = SingleLiveEvent<Int>()
    fun callResult(resultCode: Int) {
        // On the main thread the value is set at once. Other threads use postValue, which delivers
        // on the main thread, and quick repeated posts may merge into the last value.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            pickerResultLiveData.value = resultCode
        } else {
            pickerResultLiveData.postValue(resultCode)
        }
    }

    /**
     * Replaces VideoViewManager's global config once, when the object is first initialized.
     */
    init {
        //视频播放器的配置
        VideoViewManager.setConfig(
            VideoViewConfig.newBuilder()
                .setLogEnabled(false)
                // 使用exo
                .setPlayerFactory(ExoMediaPlayerFactory.create())
                .build()
        )
    }

}
