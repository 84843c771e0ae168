/*
 * Shows chat messages in a reversed RecyclerView and keeps the list's end in view when the soft
 * keyboard opens. A global layout listener compares the activity root's visible frame with its
 * full height to detect the keyboard, then jumps to position 0, which reverseLayout draws at the
 * bottom. A scroll listener hides the keyboard when the user starts dragging while it is open.
 * Both listeners share the wasOpened flag, and scrolling does nothing until setAdapter supplies
 * items.
 */
package com.belvatix.module.message.ui.view

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIKeyboardHelper
import com.qmuiteam.qmui.util.QMUIViewHelper
import com.belvatix.module.message.databinding.MessageChatListViewBinding
import com.belvatix.module.message.ui.adapter.message.MessageListAdapter
import kotlin.math.roundToInt

class MessageListView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr) {
    private val binding =
        MessageChatListViewBinding.inflate(LayoutInflater.from(context), this)
    private var adapter: MessageListAdapter? = null
    private val layoutManager = LinearLayoutManager(context)
    private val scrollListener = object : RecyclerView.OnScrollListener() {

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // Only the start of a user drag hides the keyboard; programmatic scrolls report
            // settling, not dragging.
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                if (wasOpened && context is Activity) { //向上拖动，隐藏键盘。。。
                    QMUIKeyboardHelper.hideKeyboard((context as Activity).window.decorView)
                }
            }
        }
    }

    private val rect = Rect()
    /**
     * 100dp in pixels, e.g. 300 px on a 3x density screen; a larger height gap counts as the
     * keyboard being open.
     */
    private val visibleThreshold = QMUIDisplayHelper.dp2px(context, 100).toFloat().roundToInt()
    private val activityRoot: View = QMUIViewHelper.getActivityRoot(context as Activity)
    private var wasOpened = false
    private val listViewLayoutListener = ViewTreeObserver.OnGlobalLayoutListener { // 获取当前窗口可视区域大小
        activityRoot.getWindowVisibleDisplayFrame(rect)
        // For example, a 2400 px root with a 1500 px visible frame gives 900, above the threshold,
        // so the keyboard is treated as open.
        val heightDiff: Int = activityRoot.rootView.height - rect.height()
        val isOpen = heightDiff > visibleThreshold // 表示软键盘是否弹出
        // Acts only when the state changes, so repeated layouts while the keyboard stays open do
        // not keep jumping to the end.
        if (isOpen == wasOpened) return@OnGlobalLayoutListener
        if (isOpen) {
            //键盘弹起时，滚动到扣后一条消息的位置
            this.smoothScrollToLastPosition(false)
        }
        // The drag listener reads this flag, so it must follow the measured state in both
        // directions.
        wasOpened = isOpen
    }

    init {
        //关闭动画
        val animator = DefaultItemAnimator()
        // Only change animations are turned off; inserts, removals and moves still animate.
        animator.supportsChangeAnimations = false
        binding.messageListRv.itemAnimator = animator
        // Adapter position 0 sits at the bottom, so the newest message is expected at index 0 and
        // "last position" below means position 0.
        layoutManager.reverseLayout = true
        binding.messageListRv.layoutManager = layoutManager
        binding.messageListRv.addOnScrollListener(scrollListener)
        binding.messageListRv.viewTreeObserver.addOnGlobalLayoutListener(listViewLayoutListener)
    }

    fun setAdapter(adapter: MessageListAdapter) {
        binding.messageListRv.adapter = adapter
        // Kept in a field so smoothScrollToLastPosition can check its item count.
        this.adapter = adapter
    }

    /**
     * 滚动到指定位置到一定偏移量
     *
     * @param position
     * @param offset
     */
    fun scrollToPositionWithOffset(position: Int, offset: Int) {
        layoutManager.scrollToPositionWithOffset(position, offset)
    }

    fun smoothScrollToLastPosition(anim: Boolean) {
        // A missing adapter counts as zero items, so nothing scrolls until setAdapter supplies a
        // non-empty list.
        if (adapter?.itemCount ?:0 > 0) {
            if (anim) {
                binding.messageListRv.smoothScrollToPosition(0)
            } else {
                // Int.MIN_VALUE is LinearLayoutManager's invalid-offset marker, so no explicit
                // offset is applied and the layout manager chooses the alignment.
                scrollToPositionWithOffset(0, Int.MIN_VALUE)
            }
        }
    }

    override fun onDetachedFromWindow() {
        // Pairs with the registration in init, so a detached view stops reacting to window layout
        // changes.
        binding.messageListRv.viewTreeObserver.removeOnGlobalLayoutListener(listViewLayoutListener)
        super.onDetachedFromWindow()
    }
}
