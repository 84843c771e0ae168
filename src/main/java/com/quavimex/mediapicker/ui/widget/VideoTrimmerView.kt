/*
 * Plays a chosen video in a loop and lets the user pick a start time by scrolling a horizontal
 * strip of frame thumbnails, keeping a window of at most MAX_SHOOT_DURATION milliseconds from that
 * start. playVideoWithUri must run first: it sets mSourceItem, which the scroll listener and trim
 * read, starts background frame extraction and starts playback. Each scroll turns the strip's
 * pixel offset into mLeftProgressPos and seeks the player there. Tapping the player toggles
 * between playVideo, which loops an indicator across the strip for the window's length and reseeks
 * at each loop, and pauseVideo. onDestroy stops the animator, player, adapter and frame task.
 */
package com.quavimex.mediapicker.ui.widget

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.os.AsyncTask
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.arthenica.ffmpegkit.ExecuteCallback
import xyz.doikki.videoplayer.player.BaseVideoView
import xyz.doikki.videoplayer.player.VideoView
import com.quavimex.arch.core.common.ext.getScreenWidth
import com.quavimex.arch.core.common.ext.gone
import com.quavimex.arch.core.common.ext.visible
import com.quavimex.mediapicker.databinding.PickerVideoTrimmerViewBinding
import com.quavimex.mediapicker.model.MediaFile
import com.quavimex.mediapicker.ui.adapter.VideoTrimmerAdapter
import com.quavimex.mediapicker.util.GetAllFrameTask
import com.quavimex.mediapicker.util.VideoTrimmerUtil
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import java.lang.ref.WeakReference
import timber.log.Timber

class VideoTrimmerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    companion object {
        const val TAG = "VideoTrimmerView"

        //最大拍摄时长3s
        const val MAX_SHOOT_DURATION = 3000L

        //裁剪视频帧数量
        const val MAX_COUNT_RANGE = 5
    }

    private val mBinding: PickerVideoTrimmerViewBinding
    private val mVideoThumbAdapter = VideoTrimmerAdapter()
    private lateinit var mSourceItem: MediaFile

    //裁剪视频帧的间隔
    private var mFramesPadding = 0

    private var mIndicatorAnim: ObjectAnimator? = null

    private var mInterpolator: LinearInterpolator? = null

    //暂停动画
    private var mPauseAnim: ObjectAnimator? = null


    private var mFrameTask: GetAllFrameTask? = null


    //进度条距离
    private var mIndicatorPosition = 0

    private var isSeeking = false

    //滚动距离
    private var lastScrollX = 0

    //裁剪视频帧宽度
    private var mItemWidth = QMUIDisplayHelper.dp2px(context, 45)

    /**
     * Bounds of the selected window in milliseconds; the right bound is the left plus
     * MAX_SHOOT_DURATION, capped at the video's duration.
     */
    private var mLeftProgressPos: Long = 0
    private var mRightProgressPos: Long = 0


    private val mOnScrollListener: RecyclerView.OnScrollListener =
        object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                isSeeking = false
                // Adding mFramesPadding cancels the leading offset that calcScrollXDistance
                // reports at rest, so an unscrolled strip gives 0; with 135 px items, a 405 px
                // offset gives a 3000 ms start.
                val scrollX = calcScrollXDistance() + mFramesPadding
                //滑动距离计算开始时间
                mLeftProgressPos = (1.0f * scrollX / mItemWidth * 1000).toLong()
                log("滚动距离: $scrollX 拖动播放时间: $mLeftProgressPos")
                // Near the end of the clip the window shrinks, e.g. a start of 8000 in a 9500 ms
                // video gives a right bound of 9500, not 11000.
                mRightProgressPos = mLeftProgressPos + MAX_SHOOT_DURATION
                if (mRightProgressPos > mSourceItem.duration) {
                    mRightProgressPos = mSourceItem.duration
                }
                // The player seeks on every scroll callback, so the preview follows the drag.
                seekTo(mLeftProgressPos)
                Timber.tag("VideoTest")
                    .d(
                        "滚动距离$scrollX 需要播放" + mLeftProgressPos + " 当前播放" + mBinding
                            .videoPlayer.currentPosition
                    )
                lastScrollX = scrollX
            }
        }


    init {
        // Inflating with this view as the parent attaches the layout to it; this must run before
        // initialize, which reads mBinding.
        mBinding = PickerVideoTrimmerViewBinding.inflate(LayoutInflater.from(context), this)
        initialize()
    }

    private fun initialize() {
        mBinding.videoPlayer.setLooping(true)
        mBinding.videoPlayer.setScreenScaleType(5)
        mBinding.videoPlayer.setOnStateChangeListener(object : BaseVideoView.OnStateChangeListener {
            override fun onPlayerStateChanged(playerState: Int) {}

            @SuppressLint("SwitchIntDef")
            override fun onPlayStateChanged(playState: Int) {
                Timber.d("onPlayStateChanged " + playState)
                // Only the paused and playing states change the play icon; every other state
                // leaves it as it is.
                when (playState) {
                    VideoView.STATE_PAUSED -> mBinding.videoPlayerPlayIv.visible()
                    VideoView.STATE_PLAYING -> mBinding.videoPlayerPlayIv.gone()
                }
            }
        })
        mBinding.videoPlayer.setOnClickListener {
            if (mBinding.videoPlayer.isPlaying()) {
                pauseVideo()
            } else {
                playVideo()
            }
        }
        mBinding.videoPlayerTrimFrameRv.adapter = mVideoThumbAdapter
        mBinding.videoPlayerTrimFrameRv.addOnScrollListener(mOnScrollListener)
    }

    fun playVideoWithUri(item: MediaFile) {
        this.mSourceItem = item
        // Must be computed before the item decoration is created, because the decoration receives
        // this value.
        mFramesPadding = (context.getScreenWidth() - mItemWidth * MAX_COUNT_RANGE) / 2
        mBinding.videoPlayerTrimFrameRv.addItemDecoration(
            TrimmerItemDecoration(mFramesPadding)
        )
        val videoSeconds = (item.duration / 1000).toInt()
        // Whole seconds halved, floored at 1: a 9500 ms video gives 9 / 2 = 4, and anything under
        // 2000 ms gives 1.
        val intervalTime = if (videoSeconds / 2 > 0) videoSeconds / 2 else 1
        //抽帧
        mFrameTask = GetAllFrameTask(
            context,
            item,
            intervalTime,
            0,
            item.duration,
            OnSingleBitmapListenerImpl(this)
        ).apply {
            // THREAD_POOL_EXECUTOR lets extraction run in parallel rather than queue behind other
            // AsyncTasks on the default serial executor.
            executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
        }

        mBinding.videoPlayer.setUrl(item.uri.toString())
        // Start is posted to the view's message queue; the indicator then slides in from the right
        // screen edge to 0 over 500 ms.
        mBinding.videoPlayer.post {
            mBinding.videoPlayer.start()
            ObjectAnimator.ofFloat(
                mBinding.videoPlayerIndicatorView,
                View.TRANSLATION_X,
                context.getScreenWidth().toFloat(),
                0F
            ).setDuration(500).start()
        }
        mLeftProgressPos = 0
        // The initial window is the shorter of the whole clip and MAX_SHOOT_DURATION.
        mRightProgressPos = if (item.duration < MAX_SHOOT_DURATION) {
            item.duration
        } else {
            MAX_SHOOT_DURATION
        }
    }


    /**
     * Needs playVideoWithUri to have set mSourceItem, or the lateinit read throws; only the start,
     * truncated to Int milliseconds, is passed, and mRightProgressPos is not.
     */
    fun trim(imagePath: String, videoPath: String, callback: ExecuteCallback) {
        VideoTrimmerUtil.trim(
            context,
            mSourceItem.uri,
            imagePath,
            mLeftProgressPos.toInt(),
            videoPath,
            callback,
        )
    }

    /**
     * Wraps the superclass state and both window bounds in one Bundle, which
     * onRestoreInstanceState unpacks by the same keys.
     */
    override fun onSaveInstanceState(): Parcelable? {
        val bundle = Bundle()
        bundle.putParcelable("super_data", super.onSaveInstanceState())
        bundle.putLong("save_left_progress_position", mLeftProgressPos)
        bundle.putLong("save_right_progress_position", mRightProgressPos)
        return bundle
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        // Assumes the state came from onSaveInstanceState above; any other Parcelable would fail
        // this cast.
        val bundle = state as Bundle
        val superData = bundle.getParcelable<Parcelable>("super_data")
        mLeftProgressPos = bundle.getLong("save_left_progress_position")
        mRightProgressPos = bundle.getLong("save_right_progress_position")
        super.onRestoreInstanceState(superData)
    }

    /**
     * Nulling mFrameTask makes a second call skip the task cleanup.
     */
    fun onDestroy() {
        mIndicatorAnim?.cancel()
        mBinding.videoPlayer.release()
        mVideoThumbAdapter.release()
        mFrameTask?.apply {
            setStop(true)
            cancel(true)
            mFrameTask = null
        }
    }


    /**
     * Cancels any fade from pauseVideo and restores alpha and visibility, because that fade ends
     * by hiding the indicator.
     */
    private fun playVideo() {
        mBinding.videoPlayer.resume()
        mBinding.videoPlayerPlayIv.gone()
        mPauseAnim?.cancel()
        mBinding.videoPlayerIndicatorView.alpha = 1f
        mBinding.videoPlayerIndicatorView.visible()
        // Cancelling the previous animator first leaves a single animator driving the indicator.
        mIndicatorAnim?.cancel()
        // The indicator crosses the width of MAX_COUNT_RANGE thumbnails in exactly the selected
        // range's milliseconds. Each loop starts from 0, and it is placed at the player's offset.
        mIndicatorAnim = ObjectAnimator.ofFloat(
            mBinding.videoPlayerIndicatorView,
            View.TRANSLATION_X,
            0f,
            (QMUIDisplayHelper.dp2px(context, 45 * MAX_COUNT_RANGE)).toFloat()
        ).setDuration(
            mRightProgressPos - mLeftProgressPos
        ).also {
            it.addUpdateListener { animation ->
                mIndicatorPosition = animation.animatedValue.toString().toFloat().toInt()
            }
            it.addListener(object : Animator.AnimatorListener {
                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                    // On each restart the video jumps back to the window start, so video and
                    // indicator loop together.
                    seekTo(mLeftProgressPos)
                }

                override fun onAnimationStart(animation: Animator) {

                }

            })
        }
        mIndicatorAnim?.apply {
            repeatMode = ValueAnimator.RESTART
            repeatCount = ValueAnimator.INFINITE
            // The linear interpolator is created once and reused, keeping the indicator's offset
            // proportional to elapsed time.
            if (null == mInterpolator) {
                mInterpolator = LinearInterpolator()
            }
            interpolator = mInterpolator
            start()
            // For example, a player at 4200 ms with a 3000 ms start and a 3000 ms duration gives
            // 1200 ms, 40% of the way across.
            currentPlayTime =
                (mBinding.videoPlayer.currentPosition - mLeftProgressPos).coerceIn(0L, duration)
        }
    }


    private fun pauseVideo() {
        // Pausing only when playing avoids calling pause on a stopped player; the icon and fade
        // still run either way.
        if (mBinding.videoPlayer.isPlaying) {
            mBinding.videoPlayer.pause()
        }
        mBinding.videoPlayerPlayIv.visible()
        // Fades the indicator out over 200 ms and hides it when the fade ends; playVideo undoes
        // both.
        mPauseAnim = ObjectAnimator.ofFloat(
            mBinding.videoPlayerIndicatorView,
            View.ALPHA,
            1f,
            0f
        ).setDuration(200).also {
            it.addListener(object : Animator.AnimatorListener {
                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    mBinding.videoPlayerIndicatorView.gone()
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {
                }
            })

        }
        mPauseAnim?.start()
        // The looping animator is paused, not cancelled, while the video is paused.
        mIndicatorAnim?.apply {
            if (isRunning) {
                pause()
            }
        }
    }

    private fun seekTo(msec: Long) {
        mBinding.videoPlayer.seekTo(msec)
    }

    /**
     * 水平滑动了多少px
     *
     * @return int px
     */
    private fun calcScrollXDistance(): Int {
        val layoutManager =
            mBinding.videoPlayerTrimFrameRv.layoutManager as LinearLayoutManager
        val position = layoutManager.findFirstVisibleItemPosition()
        // Returns 0 when no view is found for the first visible position, for example before any
        // thumbnail is added.
        val firstVisibleChildView = layoutManager.findViewByPosition(position) ?: return 0
        val itemWidth = firstVisibleChildView.width
        // Assumes all items share the first visible one's width: position 3, width 135 and left
        // -20 give 3 * 135 + 20 = 425 px.
        return position * itemWidth - firstVisibleChildView.left
    }


    class OnSingleBitmapListenerImpl(view: VideoTrimmerView) :
        GetAllFrameTask.OnSingleBitmapListener {
        /**
         * The weak reference keeps the frame task from holding the view alive; once the view is
         * collected, further bitmaps are dropped.
         */
        private val containerWeakReference: WeakReference<VideoTrimmerView> = WeakReference(view)
        override fun onSingleBitmapComplete(bitmap: Bitmap?) {
            containerWeakReference.get()?.apply {
                // Posting moves the adapter update onto the view's UI thread queue, whichever
                // thread delivered the bitmap.
                post(RunnableImpl(mVideoThumbAdapter, bitmap))
            }
        }

        class RunnableImpl(adapter: VideoTrimmerAdapter, private val bitmap: Bitmap?) :
            Runnable {
            private val adapterWeakReference: WeakReference<VideoTrimmerAdapter>

            init {
                adapterWeakReference = WeakReference(adapter)
            }

            override fun run() {
                // Does nothing if the adapter has been collected; a null bitmap is passed through
                // unchanged.
                adapterWeakReference.get()?.addBitmap(bitmap)
            }
        }
    }

    private fun log(message: String) {
        Log.d(TAG, message)
    }

}
