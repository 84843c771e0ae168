// Stand-in for eightbitlab.com.blurview (BlurView), which no registry serves: a FrameLayout that shows
// a blurred copy of what its root view draws behind it, tinted by an overlay colour.
package eightbitlab.com.blurview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import kotlin.math.max
import kotlin.math.roundToInt

/** Blurs a bitmap in place (or returns a blurred one). */
interface BlurAlgorithm {
    fun blur(bitmap: Bitmap, radius: Float): Bitmap
}

class BlurView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var blurRoot: ViewGroup? = null
    private var algorithm: BlurAlgorithm? = null
    private var blurRadius = DEFAULT_RADIUS
    private var overlayColor = 0
    private var blurred: Bitmap? = null
    private var capturing = false
    private val paint = Paint(Paint.FILTER_BITMAP_FLAG)
    private val rootLocation = IntArray(2)
    private val ownLocation = IntArray(2)

    private val preDrawListener = ViewTreeObserver.OnPreDrawListener {
        // Redraws only when what lies behind has changed, so a frame does not ask for the next.
        if (capture()) invalidate()
        true
    }

    init {
        setWillNotDraw(false)
    }

    /** Blurs what [root] draws behind this view with [algorithm]. */
    fun setupWith(root: ViewGroup, algorithm: BlurAlgorithm): BlurView {
        this.blurRoot?.viewTreeObserver?.removeOnPreDrawListener(preDrawListener)
        this.blurRoot = root
        this.algorithm = algorithm
        if (isAttachedToWindow) root.viewTreeObserver.addOnPreDrawListener(preDrawListener)
        invalidate()
        return this
    }

    fun setOverlayColor(color: Int): BlurView {
        overlayColor = color
        invalidate()
        return this
    }

    fun setBlurRadius(radius: Float): BlurView {
        blurRadius = radius
        capture()
        invalidate()
        return this
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        blurRoot?.viewTreeObserver?.addOnPreDrawListener(preDrawListener)
    }

    override fun onDetachedFromWindow() {
        blurRoot?.viewTreeObserver?.removeOnPreDrawListener(preDrawListener)
        super.onDetachedFromWindow()
    }

    /** Draws the root, less this view, into a scaled-down bitmap and blurs it; true if it changed. */
    private fun capture(): Boolean {
        val root = blurRoot ?: return false
        val algorithm = algorithm ?: return false
        if (width == 0 || height == 0) return false
        val w = max(1, (width / SCALE).roundToInt())
        val h = max(1, (height / SCALE).roundToInt())
        var bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        root.getLocationInWindow(rootLocation)
        getLocationInWindow(ownLocation)
        val canvas = Canvas(bitmap)
        canvas.scale(1f / SCALE, 1f / SCALE)
        canvas.translate(
            (rootLocation[0] - ownLocation[0]).toFloat(),
            (rootLocation[1] - ownLocation[1]).toFloat()
        )
        capturing = true
        try {
            root.draw(canvas)
        } finally {
            capturing = false
        }
        bitmap = algorithm.blur(bitmap, blurRadius / SCALE)
        val old = blurred
        if (old != null && old.sameAs(bitmap)) return false
        blurred = bitmap
        return true
    }

    override fun draw(canvas: Canvas) {
        // While the root is drawn for the capture, this view leaves itself out.
        if (capturing) return
        super.draw(canvas)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        blurred?.let {
            canvas.save()
            canvas.scale(width.toFloat() / it.width, height.toFloat() / it.height)
            canvas.drawBitmap(it, 0f, 0f, paint)
            canvas.restore()
        }
        if (overlayColor != 0) canvas.drawColor(overlayColor)
    }

    private companion object {
        const val DEFAULT_RADIUS = 16f
        const val SCALE = 8f
    }
}
