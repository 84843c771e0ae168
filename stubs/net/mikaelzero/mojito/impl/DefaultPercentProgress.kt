// Stand-in for net.mikaelzero.mojito.impl.DefaultPercentProgress (Mojito, not served): a centred
// percentage text over a page while its image loads; it hides at 100 and says so when loading fails.
package net.mikaelzero.mojito.impl

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.alvalio.crossdresser.dating.belvatix.R
import net.mikaelzero.mojito.interfaces.IProgress

class DefaultPercentProgress : IProgress {
    private var label: TextView? = null

    override fun getProgressView(context: Context): View = TextView(context).apply {
        setTextColor(Color.WHITE)
        textSize = 14f
        gravity = Gravity.CENTER
        layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER
        )
        visibility = View.GONE
        label = this
    }

    override fun onStart() = onProgress(0)

    override fun onProgress(progress: Int) {
        label?.apply {
            text = "$progress%"
            visibility = if (progress >= 100) View.GONE else View.VISIBLE
        }
    }

    override fun onFailed() {
        label?.apply {
            setText(R.string.views_mojito_load_failed)
            visibility = View.VISIBLE
        }
    }
}
