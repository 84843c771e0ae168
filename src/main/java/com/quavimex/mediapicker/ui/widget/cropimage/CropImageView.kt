/*
 * Touches drive the picture's position: the scale and scroll detectors each post a change onto
 * drawMatrix, and applyMatrix then clamps it and hands it to the view as imageMatrix. resetMatrix
 * refits the picture whenever the drawable, the view size or cropMode changes, or puts back a
 * saved Info when its sizes match. generateCropBitmap replays the same matrix on an off-screen
 * canvas, so the output holds what the view shows.
 */
package com.quavimex.mediapicker.ui.widget.cropimage

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView
import com.quavimex.mediapicker.bean.ImageCropMode
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Square crop area of the picker: the picture can be moved and pinch-zoomed behind the view's
 * bounds, which are what [generateCropBitmap] cuts out. With [ImageCropMode.ImageScale_FILL] the
 * picture always covers the view; with [ImageCropMode.ImageScale_GAP] it may leave bars.
 */
class CropImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * Setting the mode refits the picture, so any zoom and pan are lost unless a matching pending
     * Info is waiting.
     */
    var cropMode: Int = ImageCropMode.ImageScale_FILL
        set(value) {
            field = value
            resetMatrix()
        }

    private val drawMatrix = Matrix()
    private val values = FloatArray(9)
    /**
     * Kept until a reset finds the view and picture sizes equal to those it was saved at, then
     * cleared; while they differ the default fit is used instead.
     */
    private var pendingInfo: Info? = null

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            val scale = currentScale()
            // Zoom stays between the fit scale and four times it; only the ratio target / scale is
            // posted, around the fingers' focus point.
            val target = (scale * detector.scaleFactor).coerceIn(minScale(), minScale() * MAX_ZOOM)
            drawMatrix.postScale(target / scale, target / scale, detector.focusX, detector.focusY)
            applyMatrix()
            return true
        }
    })

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            drawMatrix.postTranslate(-distanceX, -distanceY)
            applyMatrix()
            return true
        }
    })

    init {
        scaleType = ScaleType.MATRIX
    }

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        resetMatrix()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        resetMatrix()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (drawable == null) return false
        // Keeps a scrolling parent from taking over drags and pinches once this view has the down
        // event.
        if (event.actionMasked == MotionEvent.ACTION_DOWN) parent?.requestDisallowInterceptTouchEvent(true)
        scaleDetector.onTouchEvent(event)
        // Pans are skipped during a pinch, so moving fingers aren't also applied as a scroll.
        if (!scaleDetector.isInProgress) gestureDetector.onTouchEvent(event)
        return true
    }

    /** The picture's current position, to hand to [restoreInfo] later. */
    val info: Info
        get() {
            drawMatrix.getValues(values)
            // values is a scratch array that currentScale also overwrites, so the snapshot gets
            // its own copy.
            return Info(values.copyOf(), width, height, drawable?.intrinsicWidth ?: 0, drawable?.intrinsicHeight ?: 0)
        }

    /** Puts the picture back where [info] was taken, once the picture and the view have their sizes. */
    fun restoreInfo(info: Info?) {
        pendingInfo = info
        resetMatrix()
    }

    /**
     * The part of the picture inside the view, at the picture's own resolution (at most
     * [MAX_OUTPUT] px a side); bars left by [ImageCropMode.ImageScale_GAP] are white. Null before
     * the picture is loaded.
     */
    fun generateCropBitmap(): Bitmap? {
        val d = drawable ?: return null
        if (width == 0 || height == 0) return null
        // Output pixels per view pixel: the inverse of the zoom keeps the picture's own
        // resolution, capped so the longer side is at most 2048. E.g. a 1000 px square view
        // showing a picture at scale 0.333 gives min(3, 2.048) = 2.048 and a 2048 x 2048 bitmap.
        val factor = min(1f / currentScale(), MAX_OUTPUT / max(width, height).toFloat())
        val output = Bitmap.createBitmap(
            (width * factor).roundToInt().coerceAtLeast(1),
            (height * factor).roundToInt().coerceAtLeast(1),
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(output)
        canvas.drawColor(Color.WHITE)
        canvas.scale(factor, factor)
        canvas.concat(drawMatrix)
        d.draw(canvas)
        return output
    }

    private fun resetMatrix() {
        val d = drawable ?: return
        val dw = d.intrinsicWidth
        val dh = d.intrinsicHeight
        if (width == 0 || height == 0 || dw <= 0 || dh <= 0) return
        val saved = pendingInfo
        if (saved != null && saved.viewWidth == width && saved.viewHeight == height &&
            saved.imageWidth == dw && saved.imageHeight == dh
        ) {
            drawMatrix.setValues(saved.matrixValues)
            pendingInfo = null
        } else {
            val scale = minScale()
            drawMatrix.setScale(scale, scale)
            drawMatrix.postTranslate((width - dw * scale) / 2f, (height - dh * scale) / 2f)
        }
        applyMatrix()
    }

    private fun minScale(): Float {
        val d = drawable ?: return 1f
        val sx = width / d.intrinsicWidth.toFloat()
        val sy = height / d.intrinsicHeight.toFloat()
        // FILL takes the larger ratio so the picture covers the view, GAP the smaller so it fits
        // inside. E.g. a 4000 x 3000 picture in a 1000 px square: sx 0.25, sy 0.333; FILL gives
        // 1333 x 1000, GAP 1000 x 750 with bars.
        return if (cropMode == ImageCropMode.ImageScale_GAP) min(sx, sy) else max(sx, sy)
    }

    private fun currentScale(): Float {
        drawMatrix.getValues(values)
        // Only scales and translations are ever applied, so the x scale is the whole zoom.
        return values[Matrix.MSCALE_X]
    }

    /** Keeps the picture over the view (or centred along a side where it is smaller) and shows it. */
    private fun applyMatrix() {
        val d = drawable ?: return
        val rect = RectF(0f, 0f, d.intrinsicWidth.toFloat(), d.intrinsicHeight.toFloat())
        drawMatrix.mapRect(rect)
        // A side no wider than the view is centred; otherwise an edge that has moved inside the
        // view is pulled back to it. E.g. an 800 px wide picture at left 50 in a 1000 px view
        // moves by 100 - 50 = 50.
        val dx = when {
            rect.width() <= width -> (width - rect.width()) / 2f - rect.left
            rect.left > 0 -> -rect.left
            rect.right < width -> width - rect.right
            else -> 0f
        }
        val dy = when {
            rect.height() <= height -> (height - rect.height()) / 2f - rect.top
            rect.top > 0 -> -rect.top
            rect.bottom < height -> height - rect.bottom
            else -> 0f
        }
        drawMatrix.postTranslate(dx, dy)
        imageMatrix = drawMatrix
    }

    private companion object {
        const val MAX_ZOOM = 4f
        const val MAX_OUTPUT = 2048f
    }
}
