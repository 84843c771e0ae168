// Stand-in for me.jessyan.autosize (AndroidAutoSize), which no registry serves: adapts the display
// density so that the screen width is DESIGN_WIDTH_DP dp wide, as the app's layouts were drawn for.
package me.jessyan.autosize

import android.app.Activity
import android.content.res.Resources
import android.util.DisplayMetrics

object AutoSize {
    /** Width in dp of the design the layouts follow. */
    private const val DESIGN_WIDTH_DP = 360f

    /**
     * Rewrites the density of the activity's and the application's display metrics so that
     * [DESIGN_WIDTH_DP] dp fill the screen width; text keeps the user's font scale.
     */
    @JvmStatic
    fun autoConvertDensityOfGlobal(activity: Activity) {
        val system = Resources.getSystem().displayMetrics
        val density = system.widthPixels / DESIGN_WIDTH_DP
        val fontScale = system.scaledDensity / system.density
        apply(activity.resources.displayMetrics, density, fontScale)
        apply(activity.application.resources.displayMetrics, density, fontScale)
    }

    private fun apply(metrics: DisplayMetrics, density: Float, fontScale: Float) {
        metrics.density = density
        metrics.scaledDensity = density * fontScale
        metrics.densityDpi = (density * DisplayMetrics.DENSITY_DEFAULT).toInt()
    }
}
