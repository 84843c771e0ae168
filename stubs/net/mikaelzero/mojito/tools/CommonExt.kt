// Stand-in for net.mikaelzero.mojito.tools (Mojito, not served): dp to pixel conversion.
package net.mikaelzero.mojito.tools

import android.content.Context
import android.view.View
import kotlin.math.roundToInt

object CommonExt {
    @JvmStatic
    fun dp2px(context: Context, dp: Int): Int = (dp * context.resources.displayMetrics.density).roundToInt()
}

fun Context.dp2px(dp: Int): Int = CommonExt.dp2px(this, dp)

fun View.dp2px(dp: Int): Int = CommonExt.dp2px(context, dp)
