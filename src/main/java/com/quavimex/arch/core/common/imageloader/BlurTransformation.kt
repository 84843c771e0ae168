/*
 * Glide blur built on BitmapTransformation: the image is drawn shrunk into a pooled bitmap, then
 * blurred in place by row and column box passes, three rounds. equals, hashCode and the disk cache
 * key all come from radius and sampling, so Glide caches each setting apart.
 */
package com.quavimex.arch.core.common.imageloader

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import java.security.MessageDigest

/** Blurs the image: scaled down by [sampling], then box-blurred three times with [radius]. */
class BlurTransformation(private val radius: Int = 25, private val sampling: Int = 1) : BitmapTransformation() {

    override fun transform(
        context: Context,
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {
        // With sampling 4, a 1000x600 source becomes 250x150; coerceAtLeast keeps a tiny image at
        // least one pixel wide and high.
        val width = (toTransform.width / sampling).coerceAtLeast(1)
        val height = (toTransform.height / sampling).coerceAtLeast(1)
        val bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888)
        Canvas(bitmap).apply {
            scale(1f / sampling, 1f / sampling)
            drawBitmap(toTransform, 0f, 0f, Paint(Paint.FILTER_BITMAP_FLAG))
        }
        val pixels = IntArray(width * height)
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height)
        // The radius shrinks with the image: radius 25 and sampling 4 give r 6 by integer
        // division, never below 1.
        val r = (radius / sampling).coerceAtLeast(1)
        // Three rounds of box blur in each direction come close to a Gaussian blur.
        repeat(3) {
            boxBlur(pixels, width, height, r, true)
            boxBlur(pixels, width, height, r, false)
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
        return bitmap
    }

    /** One pass of a box blur along rows (horizontal) or columns, per ARGB channel. */
    private fun boxBlur(pixels: IntArray, width: Int, height: Int, r: Int, horizontal: Boolean) {
        val lines = if (horizontal) height else width
        val length = if (horizontal) width else height
        val line = IntArray(length)
        for (l in 0 until lines) {
            fun index(i: Int) = if (horizontal) l * width + i else i * width + l
            // The line is copied first because the loop below writes averages back into pixels
            // while it still needs the unblurred values.
            for (i in 0 until length) line[i] = pixels[index(i)]
            for (i in 0 until length) {
                var a = 0; var red = 0; var g = 0; var b = 0
                // The window is clipped at the line ends, so edge pixels average fewer neighbours:
                // with r 2 at i 0 it spans 0..2 and n is 3.
                val from = (i - r).coerceAtLeast(0)
                val to = (i + r).coerceAtMost(length - 1)
                for (j in from..to) {
                    val c = line[j]
                    a += c ushr 24; red += (c shr 16) and 0xFF; g += (c shr 8) and 0xFF; b += c and 0xFF
                }
                val n = to - from + 1
                pixels[index(i)] = ((a / n) shl 24) or ((red / n) shl 16) or ((g / n) shl 8) or (b / n)
            }
        }
    }

    override fun equals(other: Any?): Boolean =
        other is BlurTransformation && other.radius == radius && other.sampling == sampling

    override fun hashCode(): Int = ID.hashCode() + radius * 1000 + sampling * 10

    override fun toString(): String = "BlurTransformation(radius=$radius, sampling=$sampling)"

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("$ID$radius$sampling".toByteArray(CHARSET))
    }

    companion object {
        private const val ID = "com.quavimex.arch.core.common.imageloader.BlurTransformation.1"
    }
}
