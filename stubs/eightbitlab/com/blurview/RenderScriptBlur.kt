// Stand-in for eightbitlab.com.blurview.RenderScriptBlur (BlurView, not served). RenderScript is
// deprecated and absent on this host, so the blur is done on the CPU: three box-blur passes per axis
// (close to a Gaussian of the given radius), in place on the bitmap's pixels.
package eightbitlab.com.blurview

import android.content.Context
import android.graphics.Bitmap
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

class RenderScriptBlur(@Suppress("UNUSED_PARAMETER") context: Context) : BlurAlgorithm {

    override fun blur(bitmap: Bitmap, radius: Float): Bitmap {
        val r = max(1, (radius / 3f).roundToInt())
        val w = bitmap.width
        val h = bitmap.height
        val pixels = IntArray(w * h)
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h)
        val tmp = IntArray(w * h)
        repeat(3) {
            boxPass(pixels, tmp, w, h, r, horizontal = true)
            boxPass(tmp, pixels, w, h, r, horizontal = false)
        }
        val out = if (bitmap.isMutable) bitmap else bitmap.copy(Bitmap.Config.ARGB_8888, true)
        out.setPixels(pixels, 0, w, 0, 0, w, h)
        return out
    }

    /** Averages each pixel with its [r] neighbours on each side along one axis, edges clamped. */
    private fun boxPass(src: IntArray, dst: IntArray, w: Int, h: Int, r: Int, horizontal: Boolean) {
        val lines = if (horizontal) h else w
        val len = if (horizontal) w else h
        val count = 2 * r + 1
        for (line in 0 until lines) {
            fun at(i: Int): Int {
                val c = min(len - 1, max(0, i))
                return if (horizontal) line * w + c else c * w + line
            }
            var a = 0
            var red = 0
            var g = 0
            var b = 0
            for (i in -r..r) {
                val p = src[at(i)]
                a += p ushr 24; red += (p shr 16) and 0xff; g += (p shr 8) and 0xff; b += p and 0xff
            }
            for (i in 0 until len) {
                dst[at(i)] = ((a / count) shl 24) or ((red / count) shl 16) or ((g / count) shl 8) or (b / count)
                val add = src[at(i + r + 1)]
                val sub = src[at(i - r)]
                a += (add ushr 24) - (sub ushr 24)
                red += ((add shr 16) and 0xff) - ((sub shr 16) and 0xff)
                g += ((add shr 8) and 0xff) - ((sub shr 8) and 0xff)
                b += (add and 0xff) - (sub and 0xff)
            }
        }
    }
}
