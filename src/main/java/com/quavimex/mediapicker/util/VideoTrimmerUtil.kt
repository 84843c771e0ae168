package com.quavimex.mediapicker.util

import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import com.arthenica.ffmpegkit.ExecuteCallback
import com.arthenica.ffmpegkit.FFmpegKit
import com.quavimex.mediapicker.ui.widget.VideoTrimmerView
import java.io.File
import java.util.Locale

/**
 * Cuts videos with FFmpeg and writes their cover picture.
 */
object VideoTrimmerUtil {

    /**
     * Cuts [VideoTrimmerView.MAX_SHOOT_DURATION] ms of the video at [uri] from [startMs] into
     * [videoPath], with the frame at [startMs] as cover in [imagePath].
     */
    fun trim(
        context: Context,
        uri: Uri,
        imagePath: String,
        startMs: Int,
        videoPath: String,
        callback: ExecuteCallback
    ) {
        val inputPath = PathUtils.getPath(context = context, uri)
        saveCover(inputPath, startMs.toLong(), imagePath)
        val command = String.format(
            Locale.US, "-y -ss %.3f -t %.3f -i \"%s\" -c copy \"%s\"",
            startMs / 1000f, VideoTrimmerView.MAX_SHOOT_DURATION / 1000f, inputPath, videoPath
        )
        FFmpegKit.executeAsync(command, callback)
    }

    /**
     * Re-encodes the whole recorded video at [path] into [videoPath], with its first frame as
     * cover in [imagePath].
     */
    fun trim(path: String, imagePath: String, videoPath: String, callback: ExecuteCallback) {
        saveCover(path, 0, imagePath)
        val command = "-y -i \"$path\" -c:v libx264 -preset ultrafast -crf 28 -c:a aac \"$videoPath\""
        FFmpegKit.executeAsync(command, callback)
    }

    private fun saveCover(videoPath: String, timeMs: Long, imagePath: String) {
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(videoPath)
            val frame = retriever.getFrameAtTime(timeMs * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
            BitmapUtils.saveBitmap(frame, File(imagePath))
            frame?.recycle()
        } catch (e: Exception) {
            // No cover when the video can't be read; the FFmpeg run reports the failure.
        } finally {
            runCatching { retriever.release() }
        }
    }
}
