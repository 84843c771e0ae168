package com.quavimex.mediapicker.compressor.constraint

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.exifinterface.media.ExifInterface
import com.quavimex.mediapicker.util.BitmapUtils
import java.io.File
import kotlin.math.max

/**
 * Scales the image down to fit [width] x [height] (by powers of two while decoding, then exactly),
 * turns it upright by its EXIF orientation and writes it as JPEG at [quality].
 */
class DefaultConstraint(
    private val width: Int = 1280,
    private val height: Int = 1280,
    private val quality: Int = 80
) : Constraint {
    private var isResolved = false

    override fun isSatisfied(imageFile: File): Boolean = isResolved

    override fun satisfy(imageFile: File): File {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapUtils.decodeFile(imageFile.absolutePath, bounds)
        var sample = 1
        while (bounds.outWidth / (sample * 2) >= width && bounds.outHeight / (sample * 2) >= height) sample *= 2
        var bitmap = BitmapUtils.decodeFile(imageFile.absolutePath, BitmapFactory.Options().apply { inSampleSize = sample })
        isResolved = true
        if (bitmap == null) return imageFile
        val scale = max(bitmap.width / width.toFloat(), bitmap.height / height.toFloat())
        if (scale > 1f) {
            val scaled = Bitmap.createScaledBitmap(bitmap, (bitmap.width / scale).toInt(), (bitmap.height / scale).toInt(), true)
            if (scaled !== bitmap) bitmap.recycle()
            bitmap = scaled
        }
        val degree = runCatching { BitmapUtils.exifDegree(ExifInterface(imageFile.absolutePath)) }.getOrDefault(0)
        bitmap = BitmapUtils.rotate(bitmap, degree)
        val out = jpegFileOf(imageFile)
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, quality, it) }
        bitmap.recycle()
        return out
    }
}

/** The file beside [imageFile] with a .jpg name. */
internal fun jpegFileOf(imageFile: File): File =
    File(imageFile.parentFile, imageFile.nameWithoutExtension + ".jpg")
