/*
 * Builds one checkable text chip per data item inside a given ViewGroup, and enforces the
 * selection rules of selectMode when chips are tapped. Each chip keeps its source item as its tag,
 * so setSelectedData matches selections by equality against those tags. Every check change goes
 * through check, which reports the chip's index to an optional listener. selectMode and the
 * paddings are read as each chip is added, so they must be set before addChip or addChips.
 */
package com.quavimex.arch.core.common.ui.flexbox

import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.appcompat.content.res.AppCompatResources
import com.quavimex.arch.core.R
import com.quavimex.arch.core.data.MustacheData
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import java.lang.ref.WeakReference

class ChipCloud(context: Context, private val layout: ViewGroup, private val drawableRes: Int = R.drawable.bg_user_select_tags, textColorRes: Int = R.color.sel_button_tags) : View.OnClickListener {
    private val colorStateList: ColorStateList = AppCompatResources.getColorStateList(context, textColorRes)
    /**
     * The context is held weakly, and addChip adds nothing once the context has been collected.
     */
    private val weakReference: WeakReference<Context> = WeakReference(context)

    // 最小选的个数
    private val minSelect = 1

    //最多选的个数
    private val maxSelect = Int.MAX_VALUE

    //当前选中的个数
    private var curSelect = 0

    var selectMode = SelectMode.MULTI
    var paddingLR = QMUIDisplayHelper.dp2px(context, 15)
    var paddingTB = QMUIDisplayHelper.dp2px(context, 8)
    private var chipListener: ChipListener? = null

    //是否忽略自动check的回调
    private var ignoreAutoChecks = false

    override fun onClick(v: View) {
        val ctv = v as CheckedTextView
        when (selectMode) {
            SelectMode.MULTI -> {
                val checked = ctv.isChecked()
                // The selection count is cached and is only recounted while it is zero. Example:
                // two chips checked by setSelectedData give a recount of 2; tapping one unchecks
                // it and leaves 1, and a tap on the last checked chip is then ignored because 1
                // equals minSelect.
                if (curSelect == 0) curSelect = getCurSelect()
                if (!checked && curSelect == maxSelect) return
                if (checked && curSelect == minSelect) return
                check(ctv, !checked, true)
                if (checked) curSelect-- else curSelect++
            }
            // Tapping the checked chip unchecks it and leaves none selected, while checking a chip
            // unchecks all the others as non-user changes.
            SelectMode.SINGLE -> {
                //判断当前是否选中状态
                check(ctv, !ctv.isChecked(), true)
                if (ctv.isChecked()) {
                    val childCount = layout.getChildCount()
                    for (i in 0 until childCount) {
                        val ctvc = layout.getChildAt(i)
                        // Every child of layout is cast to CheckedTextView, so the layout must
                        // hold only chips.
                        if (ctvc !== ctv) check(ctvc as CheckedTextView, false, false)
                    }
                }
            }
            // Tapping the chip that is already checked does nothing, so a tap never leaves zero
            // chips checked.
            SelectMode.MANDATORY -> if (!ctv.isChecked()) {
                check(ctv, true, true)
                val childCount = layout.getChildCount()
                for (i in 0 until childCount) {
                    val ctvc: View = layout.getChildAt(i)
                    if (ctvc !== ctv) check(ctvc as CheckedTextView, false, false)
                }
            }
            else -> {}
        }
    }

    //获取当前选中个数
    private fun getCurSelect(): Int {
        var count = 0
        val childCount = layout.getChildCount()
        for (i in 0 until childCount) {
            val cc = layout.getChildAt(i)
            if (cc is CheckedTextView && cc.isChecked()) count++
        }
        return count
    }

    fun <T> addChip(chip: T) {
        val context = weakReference.get() ?: return
        val ctv = CheckedTextView(context)
        ctv.setIncludeFontPadding(false)
        ctv.setTextSize(16f)
        ctv.setPadding(paddingLR, paddingTB, paddingLR, paddingTB)
        // A MustacheData item shows its key and any other item shows its toString, while the item
        // itself is kept as the tag for matching.
        if (chip is MustacheData) {
            ctv.setText(chip.key)
        } else {
            ctv.setText(chip.toString())
        }
        ctv.tag = chip
        ctv.setBackgroundResource(drawableRes)
        ctv.setTextColor(colorStateList)
        if (selectMode != SelectMode.NONE) ctv.setOnClickListener(this)
        layout.addView(ctv)
    }

    fun <T> addChips(data: List<T>) {
        for (d in data) addChip(d)
    }

    private fun check(ctv: CheckedTextView, isChecked: Boolean, isUserClick: Boolean) {
        ctv.setChecked(isChecked)
        if (chipListener != null) {
            if (!isUserClick && ignoreAutoChecks) return
            chipListener!!.chipCheckedChange(layout.indexOfChild(ctv), isChecked, isUserClick)
        }
    }

    fun <T> setSelectedData(data: T) {
        for (i in 0 until layout.getChildCount()) {
            val c = layout.getChildAt(i) as CheckedTextView
            // Chips that do not match are unchecked silently, and only chips that end up checked
            // go through check and may reach the listener.
            c.isChecked = data == c.tag
            if (c.isChecked) check(c, true, false)
        }
    }

    fun <T> setSelectedData(data: List<T>) {
        //多选直接全部进行设置,单选超过一个则取消设置
        if (data.size > 1 && (selectMode == SelectMode.SINGLE || selectMode == SelectMode.MANDATORY)) return
        for (i in 0 until layout.getChildCount()) {
            val c = layout.getChildAt(i) as CheckedTextView
            c.isChecked = data.contains(c.tag)
            if (c.isChecked) check(c, true, false)
        }
    }

    /**
     * ignoreAutoChecks defaults to true, so selections made by setSelectedData are not reported
     * unless false is passed.
     */
    fun setListener(chipListener: ChipListener, ignoreAutoChecks: Boolean = true) {
        this.chipListener = chipListener
        this.ignoreAutoChecks = ignoreAutoChecks
    }

    interface ChipListener {
        fun chipCheckedChange(index: Int, checked: Boolean, userClick: Boolean)
    }

    enum class SelectMode {
        /**
         * 多选
         */
        MULTI,

        /**
         * 单选
         */
        SINGLE,

        /**
         * 必须单选(一选其他不选)
         */
        MANDATORY,

        /**
         * 不可选
         */
        NONE
    }
}
