// Stand-in for com.yuyakaido.android.cardstackview.CardStackLayoutManager (CardStackView, not served):
// a RecyclerView layout manager that lays the adapter's items out as a stack, the item at the top
// position on top and up to visibleCount cards in all. swipe() animates the top card off toward the
// swipe setting's direction, then the next item becomes the top; rewind() brings the last swiped item
// back on top from the rewind setting's direction. The CardStackListener hears each step. Only
// automatic swipes (SwipeableMethod.Automatic or AutomaticAndManual) are done; this stand-in has no
// dragging by hand.
package com.yuyakaido.android.cardstackview

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.min

class CardStackLayoutManager @JvmOverloads constructor(
    context: Context,
    private val listener: CardStackListener = object : CardStackListener {}
) : RecyclerView.LayoutManager() {

    private val stackOffset = 8 * context.resources.displayMetrics.density
    private var stackFrom = StackFrom.None
    private var visibleCount = 3
    private var maxDegree = 20f
    private var directions = Direction.HORIZONTAL
    private var swipeableMethod = SwipeableMethod.AutomaticAndManual
    private var canScrollHorizontal = true
    private var canScrollVertical = true
    private var swipeAnimationSetting = SwipeAnimationSetting.Builder().build()
    private var rewindAnimationSetting = RewindAnimationSetting.Builder().build()

    /** Adapter position of the card on top. */
    var topPosition = 0
        private set
    private var animating = false
    private var rewinding = false
    private var lastAppeared = RecyclerView.NO_POSITION

    fun setStackFrom(stackFrom: StackFrom) { this.stackFrom = stackFrom; requestLayout() }
    fun setVisibleCount(visibleCount: Int) { this.visibleCount = maxOf(1, visibleCount); requestLayout() }
    fun setMaxDegree(maxDegree: Float) { this.maxDegree = maxDegree }
    fun setDirections(directions: List<Direction>) { this.directions = directions }
    fun setSwipeableMethod(swipeableMethod: SwipeableMethod) { this.swipeableMethod = swipeableMethod }
    fun setCanScrollHorizontal(canScrollHorizontal: Boolean) { this.canScrollHorizontal = canScrollHorizontal }
    fun setCanScrollVertical(canScrollVertical: Boolean) { this.canScrollVertical = canScrollVertical }
    fun setSwipeAnimationSetting(setting: SwipeAnimationSetting) { swipeAnimationSetting = setting }
    fun setRewindAnimationSetting(setting: RewindAnimationSetting) { rewindAnimationSetting = setting }

    override fun generateDefaultLayoutParams() = RecyclerView.LayoutParams(
        RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT
    )

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        detachAndScrapAttachedViews(recycler)
        topPosition = topPosition.coerceIn(0, state.itemCount)
        val end = min(topPosition + visibleCount, state.itemCount)
        for (position in topPosition until end) {
            val view = recycler.getViewForPosition(position)
            // Each card goes under the ones already added, so the top card is drawn last.
            addView(view, 0)
            measureChildWithMargins(view, 0, 0)
            layoutDecoratedWithMargins(view, paddingLeft, paddingTop, width - paddingRight, height - paddingBottom)
            place(view, position - topPosition)
        }
    }

    /** Puts a card at its place in the stack: [index] cards under the top one. */
    private fun place(view: View, index: Int) {
        view.rotation = 0f
        view.translationX = 0f
        view.translationY = 0f
        val shift = index * stackOffset
        val scale = if (stackFrom == StackFrom.None) 1f else 1f - index * STACK_SCALE_STEP
        view.scaleX = scale
        view.scaleY = scale
        when (stackFrom) {
            StackFrom.None -> Unit
            StackFrom.Top -> view.translationY = -shift
            StackFrom.Bottom -> view.translationY = shift
            StackFrom.Left -> view.translationX = -shift
            StackFrom.Right -> view.translationX = shift
        }
    }

    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)
        val top = findViewByPosition(topPosition) ?: return
        if (rewinding) {
            rewinding = false
            animateRewind(top)
        } else if (!animating && topPosition != lastAppeared) {
            lastAppeared = topPosition
            listener.onCardAppeared(top, topPosition)
        }
    }

    /** Swipes the top card off with the swipe animation setting. */
    internal fun swipe() {
        val setting = swipeAnimationSetting
        if (animating || !swipeableMethod.canSwipeAutomatically() || setting.direction !in directions) return
        val position = topPosition
        val top = findViewByPosition(position) ?: return
        animating = true
        listener.onCardDisappeared(top, position)
        val (dx, dy) = offscreen(setting.direction)
        top.animate()
            .translationX(dx)
            .translationY(dy)
            .rotation(if (dx == 0f) 0f else Math.signum(dx) * maxDegree)
            .setDuration(setting.duration.toLong())
            .setInterpolator(setting.interpolator)
            .withEndAction {
                animating = false
                topPosition = position + 1
                listener.onCardSwiped(setting.direction)
                requestLayout()
            }
            .start()
    }

    /** Brings the last swiped card back on top; it slides in from the rewind setting's direction. */
    internal fun rewind() {
        if (animating || topPosition == 0) return
        topPosition -= 1
        rewinding = true
        animating = true
        requestLayout()
    }

    private fun animateRewind(top: View) {
        val setting = rewindAnimationSetting
        val position = topPosition
        val (dx, dy) = offscreen(setting.direction)
        top.translationX = dx
        top.translationY = dy
        top.animate()
            .translationX(0f)
            .translationY(0f)
            .rotation(0f)
            .setDuration(setting.duration.toLong())
            .setInterpolator(setting.interpolator)
            .withEndAction {
                animating = false
                lastAppeared = position
                listener.onCardRewound()
                listener.onCardAppeared(top, position)
            }
            .start()
    }

    private fun offscreen(direction: Direction): Pair<Float, Float> = when (direction) {
        Direction.Left -> -width * OFFSCREEN to 0f
        Direction.Right -> width * OFFSCREEN to 0f
        Direction.Top -> 0f to -height * OFFSCREEN
        Direction.Bottom -> 0f to height * OFFSCREEN
    }

    override fun scrollToPosition(position: Int) {
        topPosition = position
        requestLayout()
    }

    // A new list starts again from its first card; items added or removed above the top keep the
    // same card on top.
    override fun onItemsChanged(recyclerView: RecyclerView) {
        topPosition = 0
        lastAppeared = RecyclerView.NO_POSITION
    }

    override fun onItemsAdded(recyclerView: RecyclerView, positionStart: Int, itemCount: Int) {
        if (positionStart < topPosition) topPosition += itemCount
    }

    override fun onItemsRemoved(recyclerView: RecyclerView, positionStart: Int, itemCount: Int) {
        if (positionStart < topPosition) topPosition -= min(itemCount, topPosition - positionStart)
    }

    private companion object {
        const val STACK_SCALE_STEP = 0.05f
        const val OFFSCREEN = 1.5f
    }
}
