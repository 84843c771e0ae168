package com.belvatix.module.account.qrcode

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.google.zxing.qrcode.encoder.Encoder

/**
 * Draws a QR code into a square bitmap: zxing encodes the contents, each dark module is drawn as
 * a square or round dot on white, and an optional logo sits in the middle. The highest error
 * correction level keeps the code readable under the logo.
 */
class AwesomeQRCode {

    interface Callback {
        fun onRendered(renderer: Renderer, bitmap: Bitmap)
        fun onError(renderer: Renderer, e: Exception)
    }

    class Renderer {
        private var contents = ""
        private var size = 800
        private var roundedDots = false
        private var dotScale = 1f
        private var logo: Bitmap? = null
        private var logoScale = 0.2f

        fun contents(contents: String) = apply { this.contents = contents }

        fun size(size: Int) = apply { this.size = size }

        fun roundedDots(roundedDots: Boolean) = apply { this.roundedDots = roundedDots }

        /** Part of a module's cell that its dot covers, from 0 to 1. */
        fun dotScale(dotScale: Float) = apply { this.dotScale = dotScale.coerceIn(0.1f, 1f) }

        fun logo(logo: Bitmap?) = apply { this.logo = logo }

        /** Side of the logo as a part of the code's side. */
        fun logoScale(logoScale: Float) = apply { this.logoScale = logoScale }

        fun render(): Bitmap {
            val hints = mapOf(EncodeHintType.CHARACTER_SET to "UTF-8")
            val matrix = Encoder.encode(contents, ErrorCorrectionLevel.H, hints).matrix
            val modules = matrix.width + 2 * QUIET_ZONE
            val cell = size.toFloat() / modules
            val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            canvas.drawColor(Color.WHITE)
            val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.BLACK }
            val dot = cell * dotScale
            for (y in 0 until matrix.height) {
                for (x in 0 until matrix.width) {
                    if (matrix.get(x, y).toInt() != 1 || isFinder(x, y, matrix.width)) continue
                    val cx = (x + QUIET_ZONE + 0.5f) * cell
                    val cy = (y + QUIET_ZONE + 0.5f) * cell
                    if (roundedDots) {
                        canvas.drawCircle(cx, cy, dot / 2, paint)
                    } else {
                        canvas.drawRect(cx - dot / 2, cy - dot / 2, cx + dot / 2, cy + dot / 2, paint)
                    }
                }
            }
            // The three position patterns stay solid squares, as scanners look for them.
            for ((fx, fy) in listOf(0 to 0, matrix.width - 7 to 0, 0 to matrix.width - 7)) {
                for (ring in 0..2) {
                    paint.color = if (ring == 1) Color.WHITE else Color.BLACK
                    val left = (fx + QUIET_ZONE + ring) * cell
                    val top = (fy + QUIET_ZONE + ring) * cell
                    canvas.drawRect(left, top, left + (7 - 2 * ring) * cell, top + (7 - 2 * ring) * cell, paint)
                }
            }
            logo?.let { drawLogo(canvas, it) }
            return bitmap
        }

        private fun isFinder(x: Int, y: Int, width: Int) =
            (x < 7 || x >= width - 7) && y < 7 || x < 7 && y >= width - 7

        private fun drawLogo(canvas: Canvas, logo: Bitmap) {
            val side = size * logoScale
            val left = (size - side) / 2
            val dst = RectF(left, left, left + side, left + side)
            val pad = side * 0.06f
            val back = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
            canvas.drawRoundRect(RectF(dst.left - pad, dst.top - pad, dst.right + pad, dst.bottom + pad), pad * 2, pad * 2, back)
            canvas.drawBitmap(logo, Rect(0, 0, logo.width, logo.height), dst, Paint(Paint.FILTER_BITMAP_FLAG))
        }

        /** Renders on a worker thread and hands the bitmap, or the failure, to the callback there. */
        fun renderAsync(callback: Callback) {
            Thread {
                val bitmap = try {
                    render()
                } catch (e: Exception) {
                    callback.onError(this, e)
                    return@Thread
                }
                callback.onRendered(this, bitmap)
            }.start()
        }

        private companion object {
            const val QUIET_ZONE = 2
        }
    }
}
