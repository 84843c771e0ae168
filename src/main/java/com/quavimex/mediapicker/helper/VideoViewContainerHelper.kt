/*
 * Plays one media item's video inside a parent container, reusing one looping, center-cropped
 * VideoView with a preview ImageView placed over it. loadVideoView builds both views on its first
 * call, releases any earlier playback, puts them in the parent, shows the item's image and starts
 * the video. The state listener hides the preview once playback starts. onPause, onResume and
 * onDestroy follow the host's lifecycle.
 */
package com.quavimex.mediapicker.helper

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.view.ViewGroup
import xyz.doikki.videoplayer.player.BaseVideoView
import xyz.doikki.videoplayer.player.VideoView
import com.quavimex.mediapicker.model.MediaFile
import timber.log.Timber

class VideoViewContainerHelper {


    /**
     * Set by onDestroy and not cleared anywhere in this class, so every later onResume reloads the
     * stored item's uri instead of resuming.
     */
    private var isRelease = false
    private var videoView: VideoView? = null
    private var previewImg: ImageView? = null
    private var item: MediaFile? = null

    fun loadVideoView(parent: ViewGroup, imageItem: MediaFile) {
        item = imageItem

        val context = parent.context

        // Both views are created only once and reused for later items.
        if (videoView == null) {
            videoView = VideoView(context).apply {
                setLooping(true)
                setScreenScaleType(VideoView.SCREEN_SCALE_CENTER_CROP)

                setOnStateChangeListener(object : BaseVideoView.OnStateChangeListener {
                    override fun onPlayerStateChanged(playerState: Int) {}

                    override fun onPlayStateChanged(playState: Int) {
                        Timber.d("onPlayStateChanged -> %s", playState)

                        // Hide the preview image once playback actually starts
                        if (playState == VideoView.STATE_PLAYING) {
                            // previewImg is assigned just after this listener is set up and before
                            // start, so it is non-null by the time playback begins.
                            videoView!!.setBackgroundColor(Color.TRANSPARENT)
                            previewImg!!.visibility = View.GONE
                        }
                    }
                })
            }

            // One params object is shared by the video view and the preview image so that both
            // fill the parent.
            val params = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            ).also {
                it.gravity = Gravity.CENTER
            }
            videoView!!.layoutParams = params

            previewImg = ImageView(context).also {
                it.layoutParams = params
                it.scaleType = ImageView.ScaleType.CENTER_CROP
            }
        }

        // Release the clip that is still playing, preparing or paused before the new uri is set;
        // start() would otherwise ignore the new uri or resume the old clip.
        if (videoView!!.currentPlayState != VideoView.STATE_IDLE) {
            videoView!!.release()
        }

        // Any other children of parent are removed; previewImg is added last so it sits on top and
        // covers the video until playback starts.
        parent.removeAllViews()
        parent.addView(videoView!!)
        parent.addView(previewImg!!)

        previewImg!!.visibility = View.VISIBLE

        // With isThumbnail false, size 0 is ignored and the preview loads at its original size.
        DetailImageLoadHelper.displayImage(previewImg!!, imageItem, 0, false)

        videoView!!.also {
            it.setUrl(imageItem.uri.toString())
            it.start()
        }
    }

    fun onResume() {
        videoView?.also {
            if (isRelease && item != null) {
                it.setUrl(item!!.uri.toString())
                it.start()
            } else {
                it.resume()
            }
        }
    }

    fun onPause() {
        videoView?.pause()
    }

    /**
     * Releases the player but keeps the view, so a later onResume can restart it.
     */
    fun onDestroy() {
        videoView?.also {
            it.release()
            isRelease = true
        }
    }

}
