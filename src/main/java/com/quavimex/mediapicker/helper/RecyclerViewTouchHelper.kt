package com.quavimex.mediapicker.helper

import android.animation.ValueAnimator
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Links the picker's crop area (the top view) to the media list under it: scrolling the list up
 * slides the top view up by as much as the can-scroll height, leaving the stick height in sight,
 * and darkens it with the mask view; scrolling down brings it back. [transitTopWithAnim] shows it
 * again with an item of the list right below it.
 */
class RecyclerViewTouchHelper private constructor(private val recyclerView: RecyclerView) {

    private var topView: View? = null
    private var maskView: View? = null
    private var canScrollHeight = 0
    private var stickHeight = 0
    private var animator: ValueAnimator? = null

    fun setTopView(topView: View) = apply { this.topView = topView }

    fun setMaskView(maskView: View) = apply { this.maskView = maskView }

    fun setCanScrollHeight(height: Int) = apply { canScrollHeight = height }

    fun setStickHeight(height: Int) = apply { stickHeight = height }

    fun build() = apply {
        recyclerView.clipToPadding = false
        recyclerView.setPadding(
            recyclerView.paddingLeft, canScrollHeight + stickHeight,
            recyclerView.paddingRight, recyclerView.paddingBottom
        )
        maskView?.visibility = View.GONE
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (dy != 0 && animator?.isRunning != true) {
                    moveTop((topView?.translationY ?: 0f) - dy)
                }
            }
        })
    }

    /**
     * Shows ([show]) or hides the top view, sliding it when [withAnim], and scrolls the list so
     * that the item at [index] sits right below the top view.
     */
    fun transitTopWithAnim(show: Boolean, index: Int, withAnim: Boolean) {
        val target = if (show) 0f else -canScrollHeight.toFloat()
        animator?.cancel()
        val from = topView?.translationY ?: 0f
        if (withAnim && from != target) {
            animator = ValueAnimator.ofFloat(from, target).setDuration(250).apply {
                addUpdateListener { moveTop(it.animatedValue as Float) }
                start()
            }
        } else {
            moveTop(target)
        }
        val offset = if (show) 0 else -canScrollHeight
        (recyclerView.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(index, offset)
            ?: recyclerView.scrollToPosition(index)
    }

    private fun moveTop(translation: Float) {
        val y = translation.coerceIn(-canScrollHeight.toFloat(), 0f)
        topView?.translationY = y
        maskView?.let { mask ->
            val fraction = if (canScrollHeight == 0) 0f else -y / canScrollHeight
            mask.alpha = fraction
            mask.visibility = if (fraction > 0f) View.VISIBLE else View.GONE
        }
    }

    companion object {
        fun create(recyclerView: RecyclerView) = RecyclerViewTouchHelper(recyclerView)
    }
}
