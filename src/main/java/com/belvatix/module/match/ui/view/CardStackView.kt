/*
 * Shows one card at a time from a CardStackAdapter inside a FrameLayout. An inner observer is
 * registered with the adapter. A full change rebuilds the top card. An insert slides a new card in
 * from the side and then removes the old one. A removal places the next card underneath and slides
 * the old one out. Slide distances use the width recorded in onMeasure, and both animations last
 * 300 ms.
 */
package com.belvatix.module.match.ui.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.widget.FrameLayout
import android.widget.TextView

/**
 * 堆叠卡片视图
 */
class CardStackView<T> @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    companion object {
        private const val TAG = "CardStackView"
    }

    private var mRootWidth = 0f
    private var mRootHeight = 0f
    private val mLayoutInflater: LayoutInflater = LayoutInflater.from(context)

    private var mAdapter: CardStackAdapter<T>? = null
    private val mObserver = CardStackViewDataObserver()

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Slides move a card exactly one view-width. Before the first measure this is 0, so cards
        // would not move off screen.
        mRootWidth = measuredWidth.toFloat()
        mRootHeight = measuredHeight.toFloat()

    }

    /**
     * 设置adapter
     * @param adapter
     */
    fun setAdapter(adapter: CardStackAdapter<T>) {
        // Detaching from the previous adapter first keeps it from driving this view after the
        // swap.
        mAdapter?.unregisterAdapterDataObserver(mObserver)
        mAdapter = adapter
        // Registering triggers onChanged at once, so the first card appears without a separate
        // notify call.
        adapter.registerAdapterDataObserver(mObserver)
    }

    /**
     * Base observer with empty defaults, so a subclass overrides only the events it needs.
     */
    open class AdapterDataObserver {
        open fun onChanged() {
            // Do nothing
        }

        open fun onItemRangeChanged(positionStart: Int) {
            // do nothing
        }

        open fun onItemRangeInserted(positionStart: Int, direction: SwipeDirection) {
            // do nothing
        }

        open fun onItemRangeRemoved(positionStart: Int, direction: SwipeDirection) {
            // do nothing
        }

        open fun onItemRangeMoved(fromPosition: Int, toPosition: Int) {
            // do nothing
        }
    }

    inner class CardStackViewDataObserver : AdapterDataObserver() {
        override fun onChanged() {
            // Clears every child and inflates only position 0, so after a full change at most one
            // card is shown. An empty adapter leaves the view empty.
            removeAllViews()
            if (mAdapter != null) {
                val data: T? = mAdapter!!.getItem(0)
                if (data != null) {
                    // With a null parent, the layout's own layout_ attributes are dropped and
                    // addView gives the card FrameLayout's default params.
                    val v = mLayoutInflater.inflate(
                        mAdapter!!.getViewLayoutId(
                            mAdapter!!.getItemType(0)
                        ), null
                    )
                    mAdapter!!.bind(v, data)
                    addView(v)
               }
            }
        }

        override fun onItemRangeInserted(positionStart: Int, direction: SwipeDirection) {
            if(mAdapter!=null){
                val data:T? = mAdapter!!.getItem(positionStart)
                if(data!=null){
                    // The current child is captured before the new view is added, so it can be
                    // removed once the new card has slid over it.
                    val swipeView=getChildAt(positionStart)
                    val v:View = mLayoutInflater.inflate(mAdapter!!.getViewLayoutId(mAdapter!!.getItemType(positionStart)), null)
                    mAdapter!!.bind(v,data)
                    // Added last, the new card draws above the old one while it slides in.
                    addView(v)
                    rewindView(v, direction){
                        removeView(swipeView)
                   }
                }
            }
        }

        override fun onItemRangeRemoved(positionStart: Int, direction: SwipeDirection) {
            if(mAdapter!=null){
                // The outgoing view is looked up before the next card is inserted at index 0,
                // because that insert shifts every child index by one.
                val swipeView=getChildAt(positionStart)
                if(swipeView!=null){
                    // The adapter has already removed the item. For example, removing item 0 of
                    // [a, b, c] leaves b at position 0, which becomes the new bottom card.
                    val data:T? = mAdapter!!.getItem(positionStart)
                    if(data!=null){
                        val v:View = mLayoutInflater.inflate(mAdapter!!.getViewLayoutId(mAdapter!!.getItemType(positionStart)), null)
                        if (v!=null) {
                            mAdapter!!.bind(v,data)
                            // Index 0 places the new card beneath the outgoing one, so it is
                            // revealed as that card slides away.
                            addView(v, 0)
                        }
                    }
                    // The card is removed from the layout only in the end callback, after it has
                    // left the screen.
                    swipeView(swipeView, direction){
                        removeView(swipeView)
                    }
                }
            }
        }

        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int) {
            //no do
        }

        /**
         * 回退滑入效果
         */
        private fun rewindView(rewind: View, direction: SwipeDirection, onEnd: ()->Unit){
            // The card starts one width off screen and moves to 0. For a 1080-pixel-wide view,
            // Left starts it at 1080 and Right at -1080.
            rewind.translationX = when(direction){
                SwipeDirection.Left -> mRootWidth
                SwipeDirection.Right -> -mRootWidth
            }
            // let returns the animator configured by doEnd, which is then started.
            rewind.animate().let {
                doEnd(it.translationX(0F).setDuration(300), onEnd)
            }.start()
        }

        /*
         *  滑动浮出消失
         */
        private fun swipeView(swipe: View, direction: SwipeDirection, onEnd: ()->Unit){
            doEnd(
                swipe.animate().translationX(
                    when (direction) {
                        // Left sends the card to minus one width and Right to plus one width, the
                        // opposite side from where rewindView starts a card.
                        SwipeDirection.Left -> -mRootWidth
                        SwipeDirection.Right -> mRootWidth
                    }
                ).setDuration(300), onEnd
            ).start()
        }

        /**
         * 设置end事件
         */
        private fun doEnd(
            it: ViewPropertyAnimator,
            block: () -> Unit
        ): ViewPropertyAnimator {
            // Only the end event is handled, so the block runs after the translation has finished.
            return it.setListener(object : AnimatorListenerAdapter(){
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    block()
                }
            })
        }
    }

    private fun findTextView(v: View): TextView? {
        if (v is ViewGroup) {
            var text: TextView? = null
            for (i in 0 until v.childCount) {
                val child: View = v.getChildAt(i)
                text = findTextView(child)
                if (text != null) {
                    break
                }
            }
            return text
        }
        return v as? TextView
    }
}
