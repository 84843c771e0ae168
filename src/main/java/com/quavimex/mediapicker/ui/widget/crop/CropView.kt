/*
 * Shows a picture behind a fixed crop frame, lets the user drag and pinch it, and cuts out what
 * the frame covers. layoutFrame sizes the frame and resets the picture to its least zoom whenever
 * the ratio, the picture, the paddings or the view size change. The gesture listeners change
 * scale, left and top, and clampAndInvalidate then keeps the picture covering the frame. onDraw
 * and croppedData read the same three values, so what is cut matches what is drawn.
 */
package com.quavimex.mediapicker.ui.widget.crop

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import com.quavimex.mediapicker.ui.widget.crop.model.AspectRatio
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Crop screen view: a frame of [aspectRatio] as large as fits between the top inset and the
 * bottom padding, over a picture that is moved and pinch-zoomed behind it. The picture always
 * covers the frame, and zooming stops where the frame would hold fewer than the minimum crop
 * size in picture pixels. [croppedData] cuts out what the frame shows.
 */
class CropView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /** What the frame shows, at the picture's resolution; null before a picture is set. */
    class CroppedData(val croppedBitmap: Bitmap?)

    var aspectRatio: AspectRatio = AspectRatio.ASPECT_1_1
        set(value) {
            field = value
            // A new ratio lays out the frame again, which also resets the picture's zoom and
            // position.
            layoutFrame()
        }

    private var bitmap: Bitmap? = null
    private var minCropSize = 0f
    private var topInset = 0
    private var bottomPadding = 0
    private var showGrid = false

    private val frame = RectF()
    /**
     * Picture pixel (px, py) is drawn at view point (left + px * scale, top + py * scale);
     * drawing, cropping and the gestures all use this mapping.
     */
    private var scale = 1f
    private var left = 0f
    private var top = 0f

    private val bitmapPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
    private val dimPaint = Paint().apply { color = Color.argb(160, 0, 0, 0) }
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeWidth = resources.displayMetrics.density
    }

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            // The zoom is about the fingers' focus and keeps the picture point under it still:
            // with focusX 500, left 100, scale 1 and a target of 2, left becomes 500 - 400 * 2 =
            // -300, so picture x 400 stays at view x 500.
            val target = (scale * detector.scaleFactor).coerceIn(minScale(), maxScale())
            left = detector.focusX - (detector.focusX - left) * target / scale
            top = detector.focusY - (detector.focusY - top) * target / scale
            scale = target
            clampAndInvalidate()
            return true
        }
    })

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            // The scroll distances are the previous finger position minus the current one, so they
            // are subtracted to move the picture with the finger.
            left -= distanceX
            top -= distanceY
            clampAndInvalidate()
            return true
        }
    })

    /**
     * @param minCropSize the least picture pixels the frame may hold on its short side
     * @param topInset space kept free at the top (status bar)
     * @param showGrid draw thirds lines in the frame
     */
    fun setBitmap(bitmap: Bitmap?, minCropSize: Float, topInset: Int, showGrid: Boolean) {
        this.bitmap = bitmap
        this.minCropSize = minCropSize
        this.topInset = topInset
        this.showGrid = showGrid
        layoutFrame()
    }

    /** Space kept free at the bottom (the buttons). */
    fun setBottomPadding(padding: Int) {
        bottomPadding = padding
        layoutFrame()
    }

    val croppedData: CroppedData
        get() {
            val source = bitmap ?: return CroppedData(null)
            if (source.isRecycled || frame.isEmpty) return CroppedData(null)
            // The frame is mapped back to picture pixels and kept inside the picture: with
            // frame.left 40, left -60 and scale 2, x is 50, and a 400 px wide frame takes 200
            // picture pixels.
            val x = ((frame.left - left) / scale).roundToInt().coerceIn(0, source.width - 1)
            val y = ((frame.top - top) / scale).roundToInt().coerceIn(0, source.height - 1)
            val w = (frame.width() / scale).roundToInt().coerceIn(1, source.width - x)
            val h = (frame.height() / scale).roundToInt().coerceIn(1, source.height - y)
            return CroppedData(Bitmap.createBitmap(source, x, y, w, h))
        }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        layoutFrame()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (bitmap == null) return false
        scaleDetector.onTouchEvent(event)
        // Dragging is skipped during a pinch, so the two gestures never both move the picture.
        if (!scaleDetector.isInProgress) gestureDetector.onTouchEvent(event)
        return true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val source = bitmap ?: return
        if (source.isRecycled || frame.isEmpty) return
        canvas.save()
        canvas.translate(left, top)
        canvas.scale(scale, scale)
        canvas.drawBitmap(source, 0f, 0f, bitmapPaint)
        canvas.restore()
        val w = width.toFloat()
        val h = height.toFloat()
        // These four rectangles dim everything outside the frame without covering it: above the
        // frame, below it, then to its left and right.
        canvas.drawRect(0f, 0f, w, frame.top, dimPaint)
        canvas.drawRect(0f, frame.bottom, w, h, dimPaint)
        canvas.drawRect(0f, frame.top, frame.left, frame.bottom, dimPaint)
        canvas.drawRect(frame.right, frame.top, w, frame.bottom, dimPaint)
        canvas.drawRect(frame, linePaint)
        if (showGrid) {
            for (i in 1..2) {
                val x = frame.left + frame.width() * i / 3
                val y = frame.top + frame.height() * i / 3
                canvas.drawLine(x, frame.top, x, frame.bottom, linePaint)
                canvas.drawLine(frame.left, y, frame.right, y, linePaint)
            }
        }
    }

    /** Places the frame and puts the picture centred over it at its least zoom. */
    private fun layoutFrame() {
        val areaTop = topInset.toFloat()
        // The frame fits between the top inset and the bottom padding; before the view has a size
        // there is no room, and nothing is laid out.
        val areaHeight = height - bottomPadding - areaTop
        if (width <= 0 || areaHeight <= 0) return
        var frameWidth = width.toFloat()
        // The frame takes the full width and is narrowed only when that makes it too tall: a width
        // of 1080 at ratio 1 needs 1080 px, so with 900 px of area it becomes 900 x 900.
        var frameHeight = frameWidth / aspectRatio.ratio
        if (frameHeight > areaHeight) {
            frameHeight = areaHeight
            frameWidth = frameHeight * aspectRatio.ratio
        }
        val frameLeft = (width - frameWidth) / 2f
        val frameTop = areaTop + (areaHeight - frameHeight) / 2f
        frame.set(frameLeft, frameTop, frameLeft + frameWidth, frameTop + frameHeight)
        val source = bitmap
        if (source != null && !source.isRecycled) {
            // At the least zoom the picture just covers the frame, centred on it.
            scale = minScale()
            left = frame.centerX() - source.width * scale / 2f
            top = frame.centerY() - source.height * scale / 2f
        }
        clampAndInvalidate()
    }

    private fun minScale(): Float {
        val source = bitmap ?: return 1f
        // The larger of the two ratios makes both sides cover the frame: a 1000 x 2000 picture in
        // a 500 x 500 frame gets max(0.5, 0.25) = 0.5.
        return max(frame.width() / source.width, frame.height() / source.height)
    }

    private fun maxScale(): Float {
        val least = minScale()
        // With no minimum crop size, zoom goes up to four times the least.
        if (minCropSize <= 0f) return least * 4
        // At the highest zoom, the frame's short side holds minCropSize picture pixels: a 500 px
        // side over a 250 minimum gives 2, and max keeps this from falling below the least zoom.
        return max(least, min(frame.width(), frame.height()) / minCropSize)
    }

    private fun clampAndInvalidate() {
        // left stays at most frame.left and at least frame.right minus the picture's drawn width,
        // and top is held the same way, so no empty strip shows inside the frame.
        bitmap?.let { source ->
            left = max(min(left, frame.left), frame.right - source.width * scale)
            top = max(min(top, frame.top), frame.bottom - source.height * scale)
        }
        invalidate()
    }
}
