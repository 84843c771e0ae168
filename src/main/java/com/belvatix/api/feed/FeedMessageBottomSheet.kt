/*
 * Builds a draggable bottom sheet that lists users from a presorted list, lets the user tick
 * several, filter them by a search keyword and jump by letter through a sidebar, then hands the
 * picked users to a callback. setSortList feeds the adapter and sidebar. onCreateContentView wires
 * clicks, text changes, scrolling and sidebar events into the adapter. Each adapter data change
 * runs refreshUI, which picks the empty view and shows or hides the sidebar and send button.
 * selectedList is state shared by item clicks, the send button and refreshUI, and searchMode and
 * editMode use mDialog, so they need the dialog to exist.
 */
package com.belvatix.api.feed

import android.content.Context
import android.os.Build
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import com.quavimex.arch.core.common.getColorEx
import com.quavimex.arch.core.common.getDp
import com.quavimex.arch.core.common.getStringEx
import com.quavimex.arch.core.common.ext.gone
import com.quavimex.arch.core.common.ext.invisible
import com.quavimex.arch.core.common.ext.setGone
import com.quavimex.arch.core.common.ext.visible
import com.quavimex.arch.core.common.ui.emptyview.EmptyView
import com.qmuiteam.qmui.kotlin.onClick
import com.qmuiteam.qmui.util.QMUIKeyboardHelper
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheetBaseBuilder
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheetRootLayout
import com.belvatix.api.R
import com.belvatix.api.databinding.CommonFeedMessageBottomSheetBinding

class FeedMessageBottomSheet(context: Context) : QMUIBottomSheetBaseBuilder<FeedMessageBottomSheet>(context) {

    /**
     * adapter
     */
    private val adapter = object : FeedSendMessageAdapter(R.id.feed_user_sticky_letter) {
        // Every data change in the adapter, such as a new filter result or a new list, goes
        // through refreshUI so the sidebar, send button and empty view stay in step.
        override fun dataChanged() {
            refreshUI()
        }
    }

    /**
     * 控制友情提示显示隐藏
     */
    private val statusView = EmptyView(context)
    /**
     * Used as the adapter's empty view when a search matches nothing while the full list still has
     * users; init fills it with a centered no-results text.
     */
    private val searchEmptyView = LinearLayout(context)

    /**
     * 控制搜索框显示隐藏
     */
    private val constraintSet = ConstraintSet()
    /**
     * Inflated without a parent; its root is what onCreateContentView returns as the sheet
     * content.
     */
    private val binding =
            CommonFeedMessageBottomSheetBinding.inflate(LayoutInflater.from(context))
    /**
     * Users ticked in the list, in click order. This same list object is passed to the send
     * callback, and membership is tested with contains, so it relies on FeedSimpleUserModel
     * equality.
     */
    private val selectedList = ArrayList<FeedSimpleUserModel>()

    /**
     * 外部传来的排序好后的userList
     */
    fun setSortList(list: List<FeedSimpleUserModel>) {
        adapter.setSortList(list)
        // Reset after the adapter gets the list so the sidebar letters match adapter.letterList.
        binding.feedUserSidebar.reset(adapter.letterList)
        // Replaces the loading state set in onCreateContentView with the empty-friends message,
        // which appears while the adapter uses statusView as its empty view.
        statusView.show(R.drawable.res_message_friend_list_empty, getStringEx(R.string.res_feed_friends_empty), "") {}
    }

    /**
     * 回传选择的联系人
     */
    private var sendMessageCallBack: (List<FeedSimpleUserModel>) -> Unit = {}

    fun setSendMessageCallBack(callback: (List<FeedSimpleUserModel>) -> Unit) {
        sendMessageCallBack = callback
    }

    init {
        /**
         * 可拖拽
         */
        setAllowDrag(true)
        /**
         * 无搜索结果页面
         */
        val textView = TextView(context)
        textView.setText(R.string.res_feed_no_results)
        textView.setTextColor(getColorEx(R.color.black_1))
        textView.textSize = 17F
        textView.setPadding(getDp(15), getDp(30), getDp(15), getDp(30))
        searchEmptyView.gravity = Gravity.CENTER_HORIZONTAL
        searchEmptyView.addView(textView)
    }

    override fun onCreateContentView(dialog: QMUIBottomSheet, root: QMUIBottomSheetRootLayout, context: Context): View {
        // The light status bar flag only exists from API 23, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            dialog.window?.decorView?.let {
                it.systemUiVisibility = it.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
        }
        adapter.setEmptyView(statusView)
        binding.feedSendMessageBtn.onClick {
            //处理选择了的用户
            if (selectedList.isNotEmpty()) {
                sendMessageCallBack.invoke(selectedList)
                dialog.dismiss()
            }
        }
        binding.feedSearchEdit.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                // A null editable becomes an empty keyword, and trimming turns whitespace-only
                // input into an empty keyword too.
                val keyword = editable?.toString()?.trim() ?: ""
                adapter.filter.filter(keyword)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        //设置高度
        root.updateLayoutParams {
            // Fixed 625 dp sheet height; searchMode(false) restores this same value.
            height = getDp(625)
        }
        binding.feedUserSidebar.setOnLetterChangedListener { code, strCode -> adapter.onChange(code, strCode) }
        binding.feedUserListRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                adapter.onScrolled()
            }
        })
        // Hidden at start because selectedList starts empty.
        binding.feedSendMessageBtn.gone()
        binding.feedUserListRv.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            val user = this@FeedMessageBottomSheet.adapter.getItem(position)
            // A tap toggles the user: if already selected it is removed and unmarked, otherwise it
            // is added and marked.
            if (selectedList.contains(user)) {
                selectedList.remove(user)
                user.isSelected = false
            } else {
                selectedList.add(user)
                user.isSelected = true
            }
            binding.feedSendMessageBtn.setGone(selectedList.isEmpty())
            // A full refresh redraws the selection marks; it also triggers dataChanged and so
            // refreshUI.
            this@FeedMessageBottomSheet.adapter.notifyDataSetChanged()
        }
        binding.feedSearchEdit.onClick {
            // A non-focusable field means display mode, so the first tap enters search mode and
            // later taps while editing do nothing.
            if (!binding.feedSearchEdit.isFocusable) {
                searchMode(true)
            }
        }
        binding.feedCancelBtn.onClick {
            searchMode(false)
        }
        // Starts in display mode: the field is not focusable, dragging is allowed and the dim is
        // 0.6.
        editMode(false)
        // Stays loading until setSortList shows the empty-friends state.
        statusView.showLoading()
        return binding.root
    }

    private fun searchMode(searching: Boolean) {
        // Copies the current constraints so that only the ones changed below differ when applied
        // at the end.
        constraintSet.clone(binding.feedRootView)
        if (searching) {
            //弹出键盘扩大高度，关闭圆角
            mDialog.rootView.updateLayoutParams {
                // While searching, the height becomes the root view's current bottom coordinate
                // instead of 625 dp, and the corners go square.
                height = mDialog.rootView.bottom
            }
            mDialog.rootView.setRadius(0)
            editMode(true)
            QMUIKeyboardHelper.showKeyboard(binding.feedSearchEdit, 300)
            //关闭分割线
            constraintSet.setVisibility(R.id.feed_line_view, View.GONE)
            //取消返回布局
            constraintSet.clear(R.id.feed_cancel_btn, ConstraintSet.START)
            //取消布局靠右
            constraintSet.connect(R.id.feed_cancel_btn,
                    ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            //编辑布局填充
            constraintSet.connect(R.id.feed_search_layout,
                    ConstraintSet.END, R.id.feed_cancel_btn, ConstraintSet.START)
            constraintSet.setMargin(R.id.feed_search_layout, ConstraintSet.END, 0)
        } else {
            //关闭键盘恢复高度，恢复圆角
            mDialog.rootView.updateLayoutParams {
                height = getDp(625)
            }
            // Restores the 20 dp corner radius used outside search mode.
            mDialog.rootView.setRadius(getDp(20), 3)
            editMode(false)
            binding.feedSearchEdit.setText("")
            QMUIKeyboardHelper.hideKeyboard(binding.feedSearchEdit)
            //恢复分割线
            constraintSet.setVisibility(R.id.feed_line_view, View.VISIBLE)
            //默认取消布局靠左
            constraintSet.clear(R.id.feed_cancel_btn, ConstraintSet.END)
            //默认取消靠右
            constraintSet.connect(R.id.feed_cancel_btn, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.END)
            //默认编辑靠右
            constraintSet.connect(R.id.feed_search_layout, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            constraintSet.setMargin(R.id.feed_search_layout, ConstraintSet.END, getDp(15))
        }
        constraintSet.applyTo(binding.feedRootView)
    }

    /**
     * 切换编辑模式和显示模式
     */
    private fun editMode(isEdit: Boolean) {
        // With focus turned off, the field acts only as a tap target that opens search mode.
        binding.feedSearchEdit.isFocusableInTouchMode = isEdit
        binding.feedSearchEdit.isFocusable = isEdit
        binding.feedSearchEdit.isLongClickable = isEdit
        // Clearing the text fires the watcher with an empty keyword, so the filter shows all users
        // again.
        binding.feedSearchEdit.setText("")
        // Dragging is turned off while editing and turned back on when leaving edit mode.
        mDialog.behavior.setAllowDrag(!isEdit)
        if (isEdit) {
            mDialog.window?.setDimAmount(0f)
        } else {
            mDialog.window?.setDimAmount(0.6f)
        }
    }

    private fun refreshUI() {
        // With no rows, searching picks statusView if the source list is empty, else
        // searchEmptyView, and hides send. For example, a keyword matching none of 20 users shows
        // the no-results view, hides the sidebar and hides send. Outside search mode, send is
        // shown only if something is selected.
        if (adapter.data.isNullOrEmpty()) {
            binding.feedUserSidebar.invisible()
            if (binding.feedSearchEdit.isFocusable) {
                if (adapter.sourceList.isNullOrEmpty()) {
                    adapter.setEmptyView(statusView)
                } else {
                    adapter.setEmptyView(searchEmptyView)
                }
                binding.feedSendMessageBtn.gone()
            } else {
                adapter.setEmptyView(statusView)
                binding.feedSendMessageBtn.setGone(selectedList.isEmpty())
            }
        } else {
            adapter.setEmptyView(statusView)
            binding.feedUserSidebar.visible()
            binding.feedSendMessageBtn.setGone(selectedList.isEmpty())
        }
    }
}
