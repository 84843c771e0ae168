// Stand-in for net.mikaelzero.mojito.impl.NumIndicator (Mojito, not served): "current/total" text at
// the top of the viewer.
package net.mikaelzero.mojito.impl

import android.graphics.Color
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import net.mikaelzero.mojito.interfaces.IIndicator
import net.mikaelzero.mojito.tools.dp2px

class NumIndicator : IIndicator {
    private var text: TextView? = null

    override fun attach(parent: FrameLayout) {
        text = TextView(parent.context).apply {
            setTextColor(Color.WHITE)
            textSize = 16f
            parent.addView(this, FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.TOP or Gravity.CENTER_HORIZONTAL
            ).apply { topMargin = parent.dp2px(32) })
        }
    }

    override fun onPageSelected(position: Int, total: Int) {
        text?.text = "${position + 1}/$total"
    }
}
