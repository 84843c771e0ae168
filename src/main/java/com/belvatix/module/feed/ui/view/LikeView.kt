/*
 * Frame layout that tells single taps from double taps on touch-down and plays a heart animation
 * on double taps. Each ACTION_DOWN increments a counter, clears pending handler messages and posts
 * a 300 ms message. Message 0 reports a single tap if no second tap came, and message 1 resets the
 * count after a like. The handler holds the view only weakly. A double tap adds a rotated, tinted
 * icon at the touch point, shrinks it for 100 ms, then fades, grows and lifts it for 500 ms before
 * removing it.
 */
package com.belvatix.module.feed.ui.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.quavimex.arch.core.common.getColorEx
import com.belvatix.module.feed.R
import java.lang.ref.WeakReference
import java.util.Random

class LikeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        // what 0: delayed single-tap check, what 1: reset after a double tap
        private class LikeLayoutHandler(view: LikeView) : Handler() {
            private val mView: WeakReference<LikeView> = WeakReference(view)
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                when (msg.what) {
                    0 -> mView.get()?.onTapClick()
                    1 -> mView.get()?.onPause()
                }
            }
        }
    }

    /**
     * Fires on every down event once the count reaches 2. A third tap within 300 ms of the second
     * therefore likes again and adds another heart.
     */
    var onLikeListener: () -> Unit = {}
    /**
     * Fires only when 300 ms pass after a first tap with no second tap.
     */
    var onViewListener: () -> Unit = {}
    /**
     * One tinted drawable instance is handed to every heart ImageView.
     */
    private val icon: Drawable
    private var mClickCount = 0
    private val mHandler: LikeLayoutHandler

    init {
        icon = ContextCompat.getDrawable(context, R.mipmap.res_ic_like)!!
        icon.setTint(getColorEx(R.color.orange))
        mHandler = LikeLayoutHandler(this)
        clipChildren = false
    }

    /**
     * Returns false, so only ACTION_DOWN events reach this view and the rest of each gesture goes
     * elsewhere.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event?.action == MotionEvent.ACTION_DOWN) {
            val x = event.x
            val y = event.y
            mClickCount++
            mHandler.removeCallbacksAndMessages(null)
            // Example: the first down sets the count to 1 and posts message 0. A second down
            // within 300 ms cancels that message, reaches a count of 2, adds a heart, likes, and
            // posts message 1 to reset. Without a second down, message 0 runs onTapClick with a
            // count of 1.
            if (mClickCount >= 2) {
                addHeartView(x, y)
                onLikeListener.invoke()
                mHandler.sendEmptyMessageDelayed(1, 300)
            } else {
                mHandler.sendEmptyMessageDelayed(0, 300)
            }
        }
        return false
    }


    /**
     * Reports a view tap only if exactly one down was counted, and resets the count in every case.
     */
    private fun onTapClick() {
        if (mClickCount == 1) {
            onViewListener.invoke()
        }
        mClickCount = 0
    }

    /**
     * Also run by message 1. Clearing messages here means no delayed single tap can fire after a
     * pause.
     */
    fun onPause() {
        mClickCount = 0
        mHandler.removeCallbacksAndMessages(null)
    }

    private fun addHeartView(x: Float, y: Float) {
        // Centers the icon horizontally on the touch and puts its bottom edge at the touch. For
        // example, a 60 px icon at (200, 300) gets left 170 and top 240.
        val params: LayoutParams = LayoutParams(icon.intrinsicWidth, icon.intrinsicHeight)
        params.leftMargin = (x - icon.intrinsicWidth / 2).toInt()
        params.topMargin = (y - icon.intrinsicHeight).toInt()
        val img = ImageView(context)
        // MATRIX scale type is needed for imageMatrix to take effect. postRotate without a pivot
        // rotates about the view's top-left corner.
        img.scaleType = ImageView.ScaleType.MATRIX
        val matrix = Matrix()
        matrix.postRotate(getRandomRotate())
        img.imageMatrix = matrix
        img.setImageDrawable(icon)
        img.layoutParams = params
        addView(img)
        val showAnimSet = getShowAnimSet(img)
        val hideAnimSet = getHideAnimSet(img)

        showAnimSet.start()
        showAnimSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                hideAnimSet.start()
            }
        })
        // Each heart is removed when its hide animation ends, about 600 ms after it is added.
        hideAnimSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                removeView(img)
            }
        })
    }

    private fun getShowAnimSet(view: ImageView): AnimatorSet {
        val animatorX: ObjectAnimator = ObjectAnimator.ofFloat(view, "scaleX", 1f, 0.8f)
        val animatorY: ObjectAnimator = ObjectAnimator.ofFloat(view, "scaleY", 1f, 0.8f)
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(animatorX, animatorY)
        animatorSet.duration = 100
        return animatorSet
    }

    private fun getHideAnimSet(view: ImageView): AnimatorSet {
        val animatorA: ObjectAnimator = ObjectAnimator.ofFloat(view, "alpha", 1f, 0.1f)
        val animatorX: ObjectAnimator = ObjectAnimator.ofFloat(view, "scaleX", 0.8f, 1f)
        val animatorY: ObjectAnimator = ObjectAnimator.ofFloat(view, "scaleY", 0.8f, 1f)
        // Moves the heart up by 400 pixels while it fades.
        val animatorTY: ObjectAnimator = ObjectAnimator.ofFloat(view, "translationY", 0f, -400f)
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(
            animatorA, animatorX, animatorY, animatorTY
        )
        animatorSet.duration = 500
        return animatorSet
    }

    private fun getRandomRotate(): Float {
        // nextInt(30) yields 0 to 29, so the rotation ranges from -10 to 19 degrees.
        return (Random().nextInt(30) - 10).toFloat()
    }
}
