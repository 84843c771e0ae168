package com.quavimex.mediapicker.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import androidx.exifinterface.media.ExifInterface
import com.quavimex.arch.core.common.CacheStorage
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import kotlin.math.max
import kotlin.math.min

object BitmapUtils {

    /** Longest side a bitmap is decoded to for cropping. */
    private const val MAX_DECODE_SIZE = 2048

    /** A decoded picture. */
    class LoadResult(val bitmap: Bitmap?)

    /**
     * Width and height of the image at [path], EXIF rotation applied; {0, 0} when it can't be read.
     */
    fun getImageWidthHeight(path: String?): IntArray {
        if (path.isNullOrEmpty()) return intArrayOf(0, 0)
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        decodeFile(path, options)
        val degree = runCatching { exifDegree(ExifInterface(path)) }.getOrDefault(0)
        return if (degree == 90 || degree == 270) intArrayOf(options.outHeight.coerceAtLeast(0), options.outWidth.coerceAtLeast(0))
        else intArrayOf(options.outWidth.coerceAtLeast(0), options.outHeight.coerceAtLeast(0))
    }

    /**
     * Writes [bitmap] to [file] as JPEG; false when it can't be written.
     */
    fun saveBitmap(bitmap: Bitmap?, file: File): Boolean {
        if (bitmap == null || bitmap.isRecycled) return false
        return try {
            file.parentFile?.mkdirs()
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Decodes [uri] no larger than [MAX_DECODE_SIZE] on its longest side, upright by its EXIF
     * orientation.
     */
    fun resize(uri: Uri, context: Context): LoadResult {
        val resolver = context.contentResolver
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        runCatching { resolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, bounds) } }
        var sample = 1
        while (max(bounds.outWidth, bounds.outHeight) / sample > MAX_DECODE_SIZE) sample *= 2
        val bitmap = runCatching {
            resolver.openInputStream(uri)?.use {
                BitmapFactory.decodeStream(it, null, BitmapFactory.Options().apply { inSampleSize = sample })
            }
        }.getOrNull() ?: return LoadResult(null)
        val degree = runCatching { resolver.openInputStream(uri)?.use { exifDegree(ExifInterface(it)) } }.getOrNull() ?: 0
        return LoadResult(rotate(bitmap, degree))
    }

    /**
     * Cuts the centred square out of the image at [path] into a new cache file and returns that
     * file's path; the original path when the image can't be read or saved.
     */
    fun clipSquareBitmap(context: Context, path: String): String {
        val source = resize(Uri.fromFile(File(path)), context).bitmap ?: return path
        val size = min(source.width, source.height)
        val square = Bitmap.createBitmap(source, (source.width - size) / 2, (source.height - size) / 2, size, size)
        val file = CacheStorage.newImageFile("SQUARE_${System.nanoTime()}.jpg")
        val saved = saveBitmap(square, file)
        if (square !== source) square.recycle()
        source.recycle()
        return if (saved) file.absolutePath else path
    }

    /** Decodes the file at [path] through a stream; null when it can't be read. */
    internal fun decodeFile(path: String, options: BitmapFactory.Options? = null): Bitmap? =
        runCatching { FileInputStream(path).use { BitmapFactory.decodeStream(it, null, options) } }.getOrNull()

    internal fun exifDegree(exif: ExifInterface): Int = exif.rotationDegrees

    internal fun rotate(bitmap: Bitmap, degree: Int): Bitmap {
        if (degree == 0) return bitmap
        val matrix = Matrix().apply { postRotate(degree.toFloat()) }
        val rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
        if (rotated !== bitmap) bitmap.recycle()
        return rotated
    }
}
