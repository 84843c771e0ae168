/*
 * Shows a comment input pinned to the bottom of a list and keeps the commented item visible above
 * the soft keyboard. show stores the callbacks, registers a global layout listener on the anchor's
 * root view, fades the input in and raises the keyboard. The listener measures the visible window
 * frame against a baseline gap to tell when the keyboard opens or closes. When it opens,
 * onVisibilityChanged pads and scrolls the list so the anchor's bottom sits just above the input.
 * When it closes, or on a blank tap or a send, onDismiss removes the listener, hides the keyboard,
 * calls the dismiss callback and sets the list's bottom padding back to 60 dp.
 */
package com.belvatix.module.feed.ui.widget

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Rect
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.quavimex.arch.core.common.getDp
import com.quavimex.arch.core.common.getStringEx
import com.qmuiteam.qmui.kotlin.onClick
import com.qmuiteam.qmui.util.QMUIKeyboardHelper
import com.qmuiteam.qmui.widget.popup.QMUIFullScreenPopup
import com.belvatix.module.feed.R
import com.belvatix.module.feed.databinding.FeedCommentDialogBinding
import timber.log.Timber

class CommentDialog(context: Context) : QMUIFullScreenPopup(context) {

    private val binding: FeedCommentDialogBinding

    private var recyclerView: RecyclerView? = null
    private var sendCommentFunc: ((text: String) -> Unit) = {}
    private var dismissFunc: (() -> Unit) = {}


    init {
        binding = FeedCommentDialogBinding.inflate(LayoutInflater.from(context))
        dimAmount(-1f)
        addView(binding.root, defaultContentLp())

        // Send starts disabled, and the watcher below enables it only while the trimmed text is
        // not blank; sendComment checks the same rule again.
        binding.feedCommentSendBtn.isEnabled = false
        binding.feedCommentInputEdit.run {
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {

                }

                override fun afterTextChanged(s: Editable?) {
                    val text = s?.toString()?.trim() ?: ""
                    binding.feedCommentSendBtn.isEnabled = text.isNotBlank()
                }

            })
        }

        binding.feedCommentSendBtn.onClick {
            sendComment()
        }

        /**
         * 空白區域點一下也收回
         */
        onBlankClick {
            // A blank tap closes the popup and runs the same cleanup as a closing keyboard.
            dismiss()
            onDismiss()
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        // Removing the listener stops later layouts from reaching onVisibilityChanged after the
        // popup has closed.
        activityRoot?.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
        /**
         * 關閉鍵盤
         */
        QMUIKeyboardHelper.hideKeyboard(binding.feedCommentInputEdit)
        dismissFunc.invoke()
        recyclerView?.run {
            // This replaces the keyboard-sized bottom padding set in onVisibilityChanged with a
            // fixed 60 dp.
            setPadding(paddingLeft, paddingTop, paddingRight, getDp(60))
        }
        dismiss()
        lastScrollY = 0
    }


    private var activityRoot: View? = null

    /**
     * 判斷使用者是否有觸去鍵盤
     * mNavBarMenuHeight
     * navigation bar + bottom menu
     */
    private var visibleThreshold = 0
    /**
     * A value of -1 means the baseline gap has not been measured yet; the first global layout sets
     * it and nothing resets it, so later shows reuse it.
     */
    private var mNavBarMenuHeight = -1
    fun show(
        parent: View,
        rv: RecyclerView,
        username: String = "",
        func: (text: String) -> Unit,
        dismiss: () -> Unit
    ) {
        // runCatching catches and drops any exception thrown during setup, and the remaining steps
        // are skipped.
        runCatching {
            dismissFunc = dismiss
            /**
             * 先用回呼監聽
             */
            activityRoot = parent.rootView
            // wasOpened goes back to false, so the first keyboard opening after this show is
            // reported even if the previous show ended with the keyboard open.
            layoutListener.resetState()
            activityRoot?.viewTreeObserver?.addOnGlobalLayoutListener(layoutListener)

            recyclerView = rv
            super.show(rv)

            sendCommentFunc = func
            // getLocalVisibleRect overwrites bounds; if no part of the anchor is visible it
            // returns false and the list jumps to its first item.
            val bounds = Rect(0, 0, rv.width, rv.height)
            if (!parent.getLocalVisibleRect(bounds)) {
                recyclerView?.scrollToPosition(0)
            }

            val location = IntArray(2)
            parent.getLocationOnScreen(location)
            // viewTop is the anchor's bottom edge in screen pixels, and the scroll amount on
            // keyboard opening is worked out from it.
            viewTop = location[1] + parent.height
            Timber.d("show screenHeight->$screenHeight viewTop->${location[1]} viewHeight${parent.height}")

            if (username.isNotBlank()) {
                binding.feedCommentInputEdit.setHint(
                    getStringEx(R.string.res_feed_replies_to_format, username)
                )
            } else {
                binding.feedCommentInputEdit.setHint(R.string.res_feed_add_a_comment)
            }

            ObjectAnimator.ofFloat(binding.feedCommentContainer, View.ALPHA, 0f, 1f)
                .setDuration(100).run { start() }
            // The keyboard is requested 50 ms later, after the popup has been shown.
            QMUIKeyboardHelper.showKeyboard(binding.feedCommentInputEdit, 50)
        }
    }

    private val layoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {

        private val r = Rect()
        private var wasOpened = false

        fun resetState() {
            wasOpened = false
        }

        override fun onGlobalLayout() {

            activityRoot?.run {
                getWindowVisibleDisplayFrame(r)
                if (mNavBarMenuHeight == -1) {
                    // Example: a 2400 px root whose visible frame ends at 2280 gives a 120 px
                    // baseline; a later frame ending at 1500 gives heightDiff 2400 - 120 - 1500 =
                    // 780, which is above the zero threshold, so the keyboard counts as open.
                    mNavBarMenuHeight = rootView.height - r.bottom
                }
                val heightDiff = rootView.height - mNavBarMenuHeight - r.bottom
                val isOpen = heightDiff > visibleThreshold
                // Only a change between open and closed is passed on, so repeated layouts in the
                // same keyboard state do nothing.
                if (isOpen == wasOpened) {
                    return
                }

                wasOpened = isOpen
                this@CommentDialog.onVisibilityChanged(isOpen, heightDiff, r.bottom)
            }
        }
    }

    private var lastScrollY = 0
    private var viewTop = 0
    private var screenHeight = 0

    private fun onVisibilityChanged(isOpen: Boolean, height: Int, rTop: Int) {
        Timber.d("onKeyboardToggle $isOpen, $rTop")
        recyclerView?.run {
            if (isOpen) {
                // Example: an anchor bottom at 1800, a visible frame bottom at 1500 and a 150 px
                // input give a 450 px scroll, which brings the anchor's bottom to 1350, just above
                // the input.
                val diff = viewTop - rTop
                Timber.d("onKeyboardToggle diff-> $diff")
                lastScrollY = scrollY
                // Bottom padding of keyboard height plus input height lets the list scroll far
                // enough even when the anchor is near its last item.
                setPadding(paddingLeft, paddingTop, paddingRight, height + binding.feedCommentContainer.height)
                scrollBy(0, diff + binding.feedCommentContainer.height)
            } else {
                // A closing keyboard closes the whole popup.
                onDismiss()
            }
        }
    }

    private fun defaultContentLp(): ConstraintLayout.LayoutParams =
        ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            // The input spans the full width, is only as tall as its content and is pinned to the
            // parent's bottom edge.
            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        }


    private fun sendComment() {
        val text = binding.feedCommentInputEdit.text.toString().trim()
        if (text.isNotBlank()) {
            sendCommentFunc.invoke(text)
            // The comment reaches the callback before the popup closes; blank text does nothing
            // and the popup stays open.
            dismiss()
            onDismiss()
        }
    }
}
