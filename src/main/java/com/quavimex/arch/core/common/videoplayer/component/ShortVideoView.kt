/*
 * Overlays a short video's cover image with the thumbnail, a cache-progress bar and a mute button
 * for one PhotoModel, acting as a player control component. Call setPhotoModel before attach:
 * attach reads the model's videoUrl, and if the video is not preloaded yet it registers a cache
 * listener with PreloadManager. That listener then drives the progress bar and starts playback
 * once caching reaches 100. Progress and mute state are written back into the PhotoModel, so
 * binding the same model again restores them. Play-state callbacks fade the cover out, and the
 * listener is unregistered when the view leaves the window.
 */
package com.quavimex.arch.core.common.videoplayer.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.widget.FrameLayout
import com.danikula.videocache.CacheListener
import xyz.doikki.videoplayer.controller.ControlWrapper
import xyz.doikki.videoplayer.controller.IControlComponent
import xyz.doikki.videoplayer.util.L
import com.quavimex.arch.core.R
import com.quavimex.arch.core.common.ext.fadeOut
import com.quavimex.arch.core.common.ext.gone
import com.quavimex.arch.core.common.ext.load
import com.quavimex.arch.core.common.ext.loadBlur
import com.quavimex.arch.core.common.ext.setGone
import com.quavimex.arch.core.common.ext.visible
import com.quavimex.arch.core.common.videoplayer.cache.PreloadManager
import com.quavimex.arch.core.data.PhotoActiveStatus
import com.quavimex.arch.core.data.account.model.PhotoModel
import com.quavimex.arch.core.databinding.CommonShortVideoControllerBinding
import com.qmuiteam.qmui.kotlin.onClick
import timber.log.Timber

/**
 * 短视频播放器页面，用于贴在封面图上面
 */
class ShortVideoView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr), IControlComponent {

    /**
     * The two-argument view binding inflate attaches the layout's views directly to this
     * FrameLayout.
     */
    private val mBinding: CommonShortVideoControllerBinding = CommonShortVideoControllerBinding.inflate(
        LayoutInflater.from(context),
        this
    )

    /**
     * Kept as one instance so that onDetachedFromWindow can unregister the same reference that
     * attach registered.
     */
    private val mCacheListener: CacheListener

    /**
     * Stays null until attach, so mute clicks and cache callbacks before then do nothing.
     */
    private var mControlWrapper: ControlWrapper? = null

    /**
     * Shared state: setPhotoModel reads progress and isMute from it, and the cache listener and
     * mute button write them back.
     */
    private var photoModel: PhotoModel? = null

    init {
        // Each percent update is stored on the model and shown on the bar. At 100 the file is
        // fully cached, so playback starts and the bar is hidden.
        mCacheListener = CacheListener { cacheFile, url, percentsAvailable ->
            photoModel?.progress = percentsAvailable
            mBinding.videoProgress.setProgress(percentsAvailable)
            if (percentsAvailable == 100) {
                mControlWrapper?.start()
                mBinding.videoProgress.gone()
            }
        }

        mBinding.videoMuteBtn.onClick {
            mControlWrapper?.let {
                // New state is the inverse of the player's current one: for example, unmuted
                // (false) becomes true, which mutes and shows the mute icon.
                val isMute = it.isMute.not()
                if (isMute) {
                    it.isMute = true
                    mBinding.videoMuteBtn.setImageResource(R.drawable.res_icon_video_mute)
                } else {
                    it.isMute = false
                    mBinding.videoMuteBtn.setImageResource(R.drawable.res_icon_video_unmute)
                }
                photoModel?.isMute = isMute
            }
        }
    }

    fun setPhotoModel(model: PhotoModel) {
        photoModel = model
        val url = model.videoUrl

        // Restores the percent last stored by the cache listener for this model.
        mBinding.videoProgress.setProgress(model.progress, false)

        //封面图
        if (model.active == PhotoActiveStatus.Suspicious.status) {
            mBinding.videoNoPornImage.visible()
            mBinding.videoThumbIv.loadBlur(model.icon)
        } else {
            mBinding.videoThumbIv.load(model.photo, model.icon)
            mBinding.videoNoPornImage.gone()
        }

        // The bar is hidden for suspicious items, for a blank URL, or when the video is already
        // preloaded and needs no waiting.
        mBinding.videoProgress.setGone(
            model.active == PhotoActiveStatus.Suspicious.status ||
                    url.isBlank() ||
                    PreloadManager.getInstance(context).isPreloaded(url)
        )

        if (model.isMute) {
            mBinding.videoMuteBtn.setImageResource(R.drawable.res_icon_video_mute)
        } else {
            mBinding.videoMuteBtn.setImageResource(R.drawable.res_icon_video_unmute)
        }

        // The mute button is hidden when there is no video to play or the item is suspicious.
        mBinding.videoMuteBtn.setGone(
            url.isBlank() ||
                    model.active == PhotoActiveStatus.Suspicious.status
        )
    }

    /**
     * 在视频初始化时会调用
     * @param controlWrapper 可以将此对象传递给各个子组件，便于子组件操作播放器
     */
    override fun attach(controlWrapper: ControlWrapper) {
        // Stored before the URL check so that later cache callbacks have a player to start.
        mControlWrapper = controlWrapper
        val url = photoModel?.videoUrl
        // The URL is null when setPhotoModel has not run yet, so nothing is registered in that
        // case.
        if (url.isNullOrBlank()) {
            return
        }
        // Only uncached videos wait on the listener; its callback at 100 percent starts playback.
        if (PreloadManager.getInstance(context).isPreloaded(url).not()) {
            PreloadManager.getInstance(context).registerCacheListener(mCacheListener, url)
            mBinding.videoProgress.visible()
        } else {
            mBinding.videoProgress.gone()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops cache callbacks from updating a view that has left the window.
        PreloadManager.getInstance(context).unregisterCacheListener(mCacheListener)
    }

    /**
     * 返回当前控制器视图
     */
    override fun getView(): View = this

    /**
     * 播放状态改变
     * @param playState
     * STATE_ERROR               -1
     * STATE_IDLE                0
     * STATE_PREPARED            2
     * STATE_PLAYING             3
     * STATE_PAUSED              4
     */
    override fun onPlayStateChanged(playState: Int) {
        // Both 2 (prepared) and 3 (playing) fade the cover out over 150 and hide the bar. 0 (idle)
        // restores full opacity so the cover shows again after a reset.
        when (playState) {
            0 -> {
                L.e("STATE_IDLE ${hashCode()}")
                mBinding.videoThumbIv.setAlpha(1f)
            }
            3 -> {
                L.e("STATE_PLAYING ${hashCode()}")
                mBinding.videoThumbIv.fadeOut(150)
                mBinding.videoProgress.gone()
            }
            4 -> {
                L.e("STATE_PAUSED ${hashCode()}")
            }
            -1 -> {
                L.e("STATE_ERROR ${hashCode()}")
            }

            2 -> {
                L.e("STATE_PREPARED ${hashCode()}")
                mBinding.videoThumbIv.fadeOut(150)
                mBinding.videoProgress.gone()
            }
        }
    }

    /**
     * 播放器状态改变，切换窗口全屏、小窗、正常时会触发此方法
     * @param playerState 此次播放器的状态， 分别有以下几种情况
     * STATE_NORMAL                     普通状态
     * STATE_FULL_SCREEN                全屏状态
     * STATE_TINY_SCREEN                小窗状态
     *
     */
    override fun onPlayerStateChanged(playerState: Int) {}

    /**
     * 锁定状态改变
     * @param isLocked 是否锁定了
     */
    override fun onLockStateChanged(isLocked: Boolean) {}

    /**
     * 展示或者隐藏控制器
     *
     * @param isVisible 是否展示
     * @param anim      属性动画
     */
    override fun onVisibilityChanged(isVisible: Boolean, anim: Animation?) {}

    /**
     * 设置进度
     * 可用于更新SeekBar进度，时间进度等
     *
     * @param duration     视频总时长
     * @param position     视频当前进度
     */
    override fun setProgress(duration: Int, position: Int) {}

    private fun debugLog(log: String) {
        Timber.d(log)
    }
}
