/*
 * Shows a dimmed, full-screen popup over a caller's add button that offers an image choice and a
 * video choice. Call showDialog to display it: it makes the anchor unclickable, moves the popup's
 * add button to the anchor's window y, rotates that button 45 degrees and fades the two choices in
 * one after the other. Tapping the add button or a blank area runs onDismiss, which rotates the
 * button back and only then dismisses the popup and makes the anchor clickable again.
 */
package com.belvatix.module.feed.ui.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewPropertyAnimator
import androidx.constraintlayout.widget.ConstraintLayout
import com.qmuiteam.qmui.kotlin.onClick
import com.qmuiteam.qmui.widget.popup.QMUIFullScreenPopup
import com.belvatix.module.feed.databinding.FeedAddDialogBinding
import java.lang.ref.WeakReference

class AddFeedDialog(
    context: Context,
    block: (isImage: Boolean) -> Unit
) : QMUIFullScreenPopup(context) {

    private val binding: FeedAddDialogBinding

    /**
     * 結束時，要回復 target 狀態
     */
    private var targetRef: WeakReference<View>? = null

    /**
     * 做旋轉動畫
     */
    private var runningAnimator: ViewPropertyAnimator? = null

    init {
        binding = FeedAddDialogBinding.inflate(LayoutInflater.from(context))
        dimAmount(0.5f)
        val contentLp = defaultContentLp()
        addView(binding.root, contentLp)
        // The window takes no focus and outside touches do not close it, so closing goes only
        // through the click handlers set below.
        mWindow.setFocusable(false)
        dismissIfOutsideTouch(false)

        // block receives true for the image choice here and false for the video choice below.
        binding.feedAddImageBtn.onClick {
            block(true)
            dismiss()
        }
        binding.feedAddVideoBtn.onClick {
            block(false)
            dismiss()
        }
        binding.feedAddBtn.onClick {
            onDismiss()
        }

        /**
         * 剛開始 img/video 的透明度是0
         */
        binding.feedAddImageBtn.alpha = 0f
        binding.feedAddVideoBtn.alpha = 0f


        /**
         * 空白區域點一下也收回
         */
        onBlankClick {
            onDismiss()
        }
    }

    /**
     * 要用在某個view的dialog
     */
    fun showDialog(parent: View, hasBottom: Boolean = true) {
        super.show(parent)
        targetRef = WeakReference(parent)
        // 切換狀態
        parent.isClickable = false

        // 抓選取的btn的屬性調整popup的btn的位置
        val location = IntArray(2)
        parent.getLocationInWindow(location)

        val lp = binding.feedAddBtn.layoutParams as ConstraintLayout.LayoutParams
        // Example: an anchor whose top is 1500 px down the window gives the popup's add button a
        // 1500 px top margin.
        lp.topMargin = location[1]
        binding.feedAddBtn.layoutParams = lp

        // animate() returns the same animator for this view each time, so setListener(null) clears
        // the end listener left by an earlier onDismiss, which would otherwise dismiss the popup
        // when this opening rotation ends.
        runningAnimator = binding.feedAddBtn.animate()
            .rotation(45f)
            .setDuration(300)
            .setListener(null)
        runningAnimator?.start()

        // 兩個時間差
        ObjectAnimator.ofFloat(binding.feedAddImageBtn, View.ALPHA, 0f, 1f)
            .setDuration(300).apply {
                // Start delays of 50 and 150 ms make the image choice appear before the video
                // choice.
                startDelay = 50
            }.start()
        ObjectAnimator.ofFloat(binding.feedAddVideoBtn, View.ALPHA, 0f, 1f)
            .setDuration(300).apply {
                startDelay = 150
            }.start()
    }

    override fun onDismiss() {
        // Stops the opening rotation, so the button turns back to 0 from whatever angle it
        // reached.
        runningAnimator?.cancel()
        binding.feedAddBtn.animate()
            .rotation(0f)
            .setDuration(300)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    // Dismissing waits for the 300 ms turn back, and the anchor is made clickable
                    // again only if it has not been collected.
                    dismiss()
                    targetRef?.get()?.run {
                        isClickable = true
                    }
                }

            })
            .start()

    }


    private fun defaultContentLp(): ConstraintLayout.LayoutParams =
        ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.MATCH_PARENT
        )
}
