package com.quavimex.mediapicker.compressor.constraint

import android.graphics.Bitmap
import com.quavimex.mediapicker.util.BitmapUtils
import java.io.File

/**
 * Lowers the JPEG quality by [stepSize] each time, until the file is at most [maxFileSize] bytes
 * or [maxIteration] tries have been made.
 */
class SizeConstraint(
    private val maxFileSize: Long,
    private val stepSize: Int = 10,
    private val maxIteration: Int = 10,
    private val minQuality: Int = 10
) : Constraint {
    private var iteration = 0

    override fun isSatisfied(imageFile: File): Boolean =
        imageFile.length() <= maxFileSize || iteration >= maxIteration

    override fun satisfy(imageFile: File): File {
        iteration++
        val quality = (100 - iteration * stepSize).coerceAtLeast(minQuality)
        val bitmap = BitmapUtils.decodeFile(imageFile.absolutePath) ?: run {
            iteration = maxIteration
            return imageFile
        }
        val out = jpegFileOf(imageFile)
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, quality, it) }
        bitmap.recycle()
        return out
    }
}
