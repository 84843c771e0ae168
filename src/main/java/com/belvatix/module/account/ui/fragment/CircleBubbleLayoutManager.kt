/*
 * Lays out RecyclerView items as bubbles: the first item is a large circle at the center, and
 * every later item is a smaller circle whose center lies on a ring around it. onLayoutChildren
 * scraps the attached views, and fill rebuilds all of them from position 0 on each pass, with no
 * scrolling or recycling of off-screen views.
 */
package com.belvatix.module.account.ui.fragment

import androidx.recyclerview.widget.RecyclerView
import kotlin.math.max

class CircleBubbleLayoutManager : RecyclerView.LayoutManager() {
    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        return RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.WRAP_CONTENT,
            RecyclerView.LayoutParams.WRAP_CONTENT
        )
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        // Pre-layout passes are skipped, so no predictive positions are computed.
        if (state.isPreLayout) return
        if (state.itemCount == 0) {
            removeAndRecycleAllViews(recycler)
            return
        }
        //detach目前所有的view
        detachAndScrapAttachedViews(recycler)
        fill(recycler, state)
    }

    private fun fill(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        val itemCount = itemCount
        val width = width
        val height = height
        val cX = width / 2f
        val cY = height / 2f

        // Both diameters are fixed fractions of the width, and the ring radius of cX minus the
        // small radius places the bubbles at 0 and 180 degrees flush against the side edges.
        val centerBubbleRadius = width * 0.362117f / 2f
        val smallBubbleRadius = width * 0.27855152f / 2f
        val rotateRadius = cX - smallBubbleRadius

        // add first centerView
        recycler.getViewForPosition(0).apply {
            addView(this)
            layoutParams.apply {
                this.height = (centerBubbleRadius * 2).toInt()
                this.width = (centerBubbleRadius * 2).toInt()
            }
            measureChildWithMargins(this, 0, 0)
            layoutDecoratedWithMargins(
                this,
                (cX - centerBubbleRadius).toInt(),
                (cY - centerBubbleRadius).toInt(),
                (cX + centerBubbleRadius).toInt(),
                (cY + centerBubbleRadius).toInt()
            )
        }

        var index = 1
        var expression = true
        // This uses integer division: with 6 small bubbles the step is 60 degrees, while 2 small
        // bubbles still use 72 degrees, which keeps them close to the top.
        val angleInterval = 360 / max(5, (itemCount - 1))//少于五个用五个来算
        for (i in 1 until itemCount) {
            var startAngle = 270 // 从正上方开始（度）
            // remaining bubbles alternate left and right of the top position
            if (i > 1) {
                // With a 60 degree step, items 1 to 6 land at 270, 210, 330, 150, 390 and 90
                // degrees; because screen y grows downward, 270 is straight above the center.
                if (expression) {
                    startAngle = 270 - angleInterval * index
                } else {
                    startAngle = angleInterval * index + 270
                    index++
                }
                expression = !expression
            }
            recycler.getViewForPosition(i).apply {
                //为了方便测量，都先 addView
                addView(this)
                // The fixed size is written into the layout params before measuring, so the
                // measured child matches the bubble bounds.
                layoutParams.apply {
                    this.height = (smallBubbleRadius * 2).toInt()
                    this.width = (smallBubbleRadius * 2).toInt()
                }
                measureChildWithMargins(this, 0, 0)
                val cx = rotateRadius * cos(startAngle) + cX
                val cy = rotateRadius * sin(startAngle) + cY
                layoutDecoratedWithMargins(
                    this,
                    (cx - smallBubbleRadius).toInt(),
                    (cy - smallBubbleRadius).toInt(),
                    (cx + smallBubbleRadius).toInt(),
                    (cy + smallBubbleRadius).toInt()
                )
            }
        }
    }

    private fun sin(num: Int): Float {
        return kotlin.math.sin(num * Math.PI / 180).toFloat()
    }

    private fun cos(num: Int): Float {
        return kotlin.math.cos(num * Math.PI / 180).toFloat()
    }

}
