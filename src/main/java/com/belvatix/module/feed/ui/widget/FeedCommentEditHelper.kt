/*
 * Drives a feed comment bar that sits above the soft keyboard. init wires the views and then
 * starts the base keyboard listener. comment() opens the keyboard for an item and stores the send
 * callback. onVisibilityChanged, called on each keyboard open or close, pads the bar and the list
 * and scrolls the item to just above the bar. Closing the keyboard disables the field and discards
 * its text.
 */
package com.belvatix.module.feed.ui.widget

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.quavimex.arch.core.common.getStringEx
import com.qmuiteam.qmui.kotlin.onClick
import com.qmuiteam.qmui.util.QMUIKeyboardHelper
import com.belvatix.module.feed.R

class FeedCommentEditHelper(activity: FragmentActivity) : KeyBoardListener(activity) {
    private lateinit var recyclerView: RecyclerView

    private lateinit var commentContainer: ViewGroup
    internal lateinit var commentEditText: EditText

    private lateinit var commentSendButton: View
    /**
     * This is the item a reply was started from. When it is null, opening the keyboard scrolls the
     * list by the keyboard height instead.
     */
    private var fromView: View? = null
    /**
     * Screen Y of fromView's bottom edge, taken in comment() and used by both scroll paths.
     */
    private var offsetViewY = 0

    internal var commentAction: (String) -> Unit = {}

    /**
     * Last values from onVisibilityChanged. comment() needs them because an already open keyboard
     * sends no new open event to scroll from.
     */
    private var cacheKeyboardIsOpen = false
    private var cacheKeyboardHeight = 0
    private var cacheKeyboardTop = 0

    fun init(
        rv: RecyclerView,
        editContainer: ViewGroup,
        edit: EditText,
        send: View
    ) {
        recyclerView = rv
        commentContainer = editContainer
        commentEditText = edit
        commentSendButton = send
        // Starts disabled, which also clears any text and resets the hint.
        setInputEnable(false)

        // Bottom padding equal to the bar height keeps the last list item out from under the bar.
        // post waits for the first measure, and the layout listener follows later height changes.
        editContainer.post {
            rv.setPadding(rv.paddingLeft, rv.paddingTop, rv.paddingRight, editContainer.height)
        }

        editContainer.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            rv.setPadding(rv.paddingLeft, rv.paddingTop, rv.paddingRight, editContainer.height)
        }
        send.isEnabled = false
        edit.doAfterTextChanged {
            val content = it?.toString()?.trim() ?: ""
            send.isEnabled = content.isNotBlank()
        }

        send.onClick {
            val content = edit.text.toString().trim()
            if (content.isNotBlank()) {
                commentAction.invoke(content)
                QMUIKeyboardHelper.hideKeyboard(commentEditText)
                commentEditText.setHint(R.string.res_feed_add_a_comment)
            }
        }

        // Registered last, so keyboard callbacks can only arrive after the lateinit views above
        // are set.
        init()
    }


    fun comment(view: View?, username: String?, block: (String) -> Unit) {
        fromView = view
        commentAction = block
        setInputEnable(true)
        if (username.isNullOrBlank()) {
            commentEditText.setHint(R.string.res_feed_add_a_comment)
        } else {
            commentEditText.setHint(getStringEx(R.string.res_feed_replies_to_format, username))
        }

        offsetViewY = if (view != null) {
            val fromXy = IntArray(2)
            view.getLocationOnScreen(fromXy)
            fromXy[1] + view.height
        } else {
            0
        }
        QMUIKeyboardHelper.showKeyboard(commentEditText, 0)
        // An already open keyboard fires no visibility change, so the scroll happens here from the
        // cached values. Bar top is keyboardTop minus (container height minus keyboard padding).
        // For example, 1500 - (900 - 780) = 1380, so a view ending at 1600 scrolls by 220.
        if (cacheKeyboardIsOpen && view != null) {
            //滚动到今回复那条弹出键盘
            val offsetCacheY = cacheKeyboardTop - (commentContainer.height - cacheKeyboardHeight)
            val offsetSY = offsetViewY - offsetCacheY
            recyclerView.smoothScrollBy(0, offsetSY)
        }
    }

    private fun setInputEnable(enable: Boolean) {
        commentEditText.isFocusable = enable
        commentEditText.isFocusableInTouchMode = enable
        commentEditText.isLongClickable = enable
        // Clickable is the inverse of focusable, so the disabled field still takes taps as clicks
        // without gaining focus.
        commentEditText.isClickable = !enable
        commentSendButton.isClickable = enable

        if (!enable) {
            commentEditText.setHint(R.string.res_feed_add_a_comment)
            commentEditText.setText("")
        }
    }

    override fun onVisibilityChanged(isOpen: Boolean, keyboardHeight: Int, keyboardTop: Int) {
        cacheKeyboardIsOpen = isOpen
        cacheKeyboardHeight = keyboardHeight
        cacheKeyboardTop = keyboardTop

        // Padding by the keyboard height lifts the bar's content above the keyboard. The list
        // padding reads the container height before that padding is laid out, and the layout
        // listener corrects it afterwards.
        commentContainer.setPadding(
            commentContainer.paddingLeft,
            commentContainer.paddingTop,
            commentContainer.paddingRight,
            keyboardHeight
        )
        recyclerView.setPadding(
            recyclerView.paddingLeft,
            recyclerView.paddingTop,
            recyclerView.paddingRight,
            commentContainer.height
        )

        if (isOpen) {
            // Posted so the scroll runs after the padding changes. With no source view, the list
            // scrolls by the keyboard height.
            recyclerView.post {
                val offset = if (fromView != null) {
                    val offsetY = keyboardTop - (commentContainer.height - keyboardHeight)
                    offsetViewY - offsetY
                } else {
                    keyboardHeight
                }
                recyclerView.scrollBy(0, offset)
            }
        } else {
            // On close, disabling also wipes the draft text.
            setInputEnable(false)
        }
    }
}
