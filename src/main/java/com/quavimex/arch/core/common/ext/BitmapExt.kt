/*
 * Crops a bitmap into a circle or rounded shape and pads it with a transparent margin. A coloured
 * ring is then drawn around it, and the result is returned as a new, larger bitmap.
 */
package com.quavimex.arch.core.common.ext

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import kotlin.math.min


fun Bitmap.drawRoundImageWithBorder(borderWidth: Float, color: Int): Bitmap {
    // Half the shorter side acts as the corner radius. A square therefore becomes a circle, and a
    // 100x60 image becomes a capsule with radius 30.
    val circleSize = min(width, height) / 2f
    val output = Bitmap.createBitmap(
        width,
        height, Bitmap.Config.ARGB_8888
    )
    val canvas = Canvas(output)
    val paint = Paint()
    paint.shader = BitmapShader(
        this, Shader.TileMode.CLAMP,
        Shader.TileMode.CLAMP
    )
    paint.isAntiAlias = true

    canvas.drawRoundRect(RectF(0f, 0f, width.toFloat(), height.toFloat()), circleSize, circleSize, paint)

    // Width and height each grow by twice the truncated border. For example, 100x60 with a border
    // of 4 gives 108x68.
    val bm = Bitmap.createBitmap(
        width + (borderWidth.toInt() * 2), height + (borderWidth.toInt() * 2),
        Bitmap.Config.ARGB_8888
    )
    val canvasBm = Canvas(bm)
    canvasBm.drawBitmap(output, borderWidth, borderWidth, null)
    val paintBm = Paint()
    paintBm.style = Paint.Style.STROKE
    paintBm.strokeWidth = borderWidth
    paintBm.isAntiAlias = true
    paintBm.color = color
    // A stroke is centred on its path. A radius of circleSize + borderWidth/2 therefore spans
    // exactly circleSize to circleSize + borderWidth, so with the example it covers 30 to 34
    // around the centre (54, 34).
    canvasBm.drawCircle(
        (width * 0.5f) + borderWidth, (height * 0.5f) + borderWidth, circleSize + (borderWidth / 2),
        paintBm
    )
    return bm
}
