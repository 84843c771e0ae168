/*
 * Runs on AsyncTask's worker thread: doInBackground opens a MediaMetadataRetriever on the video,
 * steps through the chosen span, and calls the listener from that same thread with each scaled
 * frame, not on the main thread. setStop or cancel ends the loop before the next frame; the
 * retriever is released either way.
 */
package com.quavimex.mediapicker.util

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.os.AsyncTask
import com.quavimex.mediapicker.model.MediaFile
import com.qmuiteam.qmui.util.QMUIDisplayHelper

/**
 * Takes one frame every [interval] seconds of [item], from [startMs] for [durationMs], scaled to
 * the trimmer's thumbnail height, and hands each to [listener] as soon as it is ready.
 */
@Suppress("DEPRECATION")
class GetAllFrameTask(
    context: Context,
    private val item: MediaFile,
    private val interval: Int,
    private val startMs: Long,
    private val durationMs: Long,
    private val listener: OnSingleBitmapListener
) : AsyncTask<Void, Void, Unit>() {

    private val appContext = context.applicationContext
    private val thumbHeight = QMUIDisplayHelper.dp2px(context, 60)

    /**
     * Written by the caller's thread and read by the worker loop.
     */
    @Volatile
    private var stop = false

    fun setStop(stop: Boolean) {
        this.stop = stop
    }

    override fun doInBackground(vararg params: Void?) {
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(appContext, item.uri)
            // An interval below one second is taken as one, so the loop always advances. E.g.
            // start 2000, duration 5000, interval 2 gives frames at 2000, 4000 and 6000 ms.
            val stepMs = interval.coerceAtLeast(1) * 1000L
            var timeMs = startMs
            while (timeMs < startMs + durationMs && !stop && !isCancelled) {
                // The retriever takes microseconds.
                val frame = retriever.getFrameAtTime(timeMs * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
                listener.onSingleBitmapComplete(frame?.let { scale(it) })
                timeMs += stepMs
            }
        } catch (e: Exception) {
            // An unreadable video gives no frames.
        } finally {
            runCatching { retriever.release() }
        }
    }

    private fun scale(frame: Bitmap): Bitmap {
        if (frame.height <= thumbHeight) return frame
        // Keeps the aspect ratio: a 1920 x 1080 frame with a 180 px thumbnail height becomes 320 x
        // 180.
        val width = (frame.width * thumbHeight / frame.height.toFloat()).toInt().coerceAtLeast(1)
        val scaled = Bitmap.createScaledBitmap(frame, width, thumbHeight, true)
        if (scaled !== frame) frame.recycle()
        return scaled
    }

    interface OnSingleBitmapListener {
        fun onSingleBitmapComplete(bitmap: Bitmap?)
    }
}
