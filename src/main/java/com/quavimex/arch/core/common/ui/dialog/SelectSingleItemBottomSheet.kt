/*
 * Builds a QMUI bottom list sheet for picking one entry from a list of label and value pairs. Each
 * populate method adds rows to the QMUI builder and records the same rows as Pairs in cacheData,
 * in the same order. The click listener can then turn a clicked position back into its pair for
 * the caller's callback. The sheet height is held in bottomSheetHeight and only applied when QMUI
 * builds the content view, which also replaces the list divider. Call setItemClickListener and a
 * populate method before the sheet is built.
 */
package com.quavimex.arch.core.common.ui.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import com.quavimex.arch.core.R
import com.quavimex.arch.core.common.Height
import com.quavimex.arch.core.common.ext.getScreenHeight
import com.quavimex.arch.core.data.Mustache
import com.quavimex.arch.core.data.MustacheData
import com.quavimex.arch.core.data.getDataList
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheetRootLayout
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import kotlin.Pair
import kotlin.math.roundToInt

class SelectSingleItemBottomSheet(private val context: Context) :
    QMUIBottomSheet.BottomListSheetBuilder(context) {

    companion object {
        /**
         * Populate methods reset the checked row to this first, so a selection that matches no
         * entry leaves nothing checked.
         */
        const val NOT_SELECT_INDEX = -1
    }

    private var bottomSheetHeight = 0

    private var itemClickListener: ((QMUIBottomSheet, View, Int, Pair<String, String>) -> Unit)? =
        null

    /**
     * One label and value pair per added row, kept in row order so a row position indexes straight
     * into it.
     */
    private val cacheData = arrayListOf<Pair<String, String>>()

    /**
     * QMUI reports the clicked row's position, and cacheData[position] turns it back into the pair
     * added for that row.
     */
    private val listener = OnSheetItemClickListener { dialog, itemView, position, _ ->
        itemClickListener?.invoke(dialog, itemView, position, cacheData[position])
    }

    init {
        // 默认显示一个 Right Mark，来强调当前已选中的选项。
        setNeedRightMark(true)
        setAllowDrag(true)
        setOnSheetItemClickListener(listener)
        // Default height: a 2000 px screen gives 2000 × 0.65 = 1300 px; a later setHeight call
        // overrides it.
        setHeight((context.getScreenHeight() * 0.65F).roundToInt())
    }

    fun setItemClickListener(listener: (QMUIBottomSheet, View, Int, Pair<String, String>) -> Unit): SelectSingleItemBottomSheet {
        itemClickListener = listener
        return this
    }

    /**
     * Adds one row per integer from startIndex to endIndex inclusive, labelled by Height.cm2in,
     * with the integer as text for the value. The checked index is the row offset, not the number:
     * start 150 with select 170 checks row 20. A selectIndex outside the range checks nothing, and
     * startIndex > endIndex adds no rows.
     */
    fun setHeightRange(startIndex: Int, endIndex: Int, selectIndex: Int = NOT_SELECT_INDEX): SelectSingleItemBottomSheet {
        setCheckedIndex(NOT_SELECT_INDEX)
        var index = 0
        for (position in startIndex..endIndex) {
            val heightDesc = Height.cm2in(position)
            if (position == selectIndex) {
                setCheckedIndex(index)
            }
            cacheData.add(Pair(heightDesc, position.toString()))
            addItem(heightDesc, position.toString())
            index++
        }
        return this
    }

    fun setHeight(height: Int): SelectSingleItemBottomSheet {
        bottomSheetHeight = height
        return this
    }

    /**
     * Selects the row whose value equals selectData; with duplicates the last match wins because
     * every match calls setCheckedIndex again.
     */
    fun setItemList(list: List<MustacheData>, selectData: String? = null): SelectSingleItemBottomSheet {
        setCheckedIndex(NOT_SELECT_INDEX)
        list.forEachIndexed { index, mustacheData ->
            if (mustacheData.value == selectData) {
                setCheckedIndex(index)
            }
            cacheData.add(Pair(mustacheData.key, mustacheData.value))
            addItem(mustacheData.key, mustacheData.value)
        }
        return this
    }

    /**
     * Like setItemList, but matches selectData against each entry's key instead of its value.
     */
    fun setGenderList(list: List<MustacheData>, selectData: String? = null): SelectSingleItemBottomSheet {
        setCheckedIndex(NOT_SELECT_INDEX)
        list.forEachIndexed { index, mustacheData ->
            if (mustacheData.key == selectData) {
                setCheckedIndex(index)
            }
            cacheData.add(Pair(mustacheData.key, mustacheData.value))
            addItem(mustacheData.key, mustacheData.value)
        }
        return this
    }

    /**
     * Entries come from mustache.getDataList with the builder's context; the selection matches on
     * key.
     */
    fun setMustache(mustache: Mustache, selectData: String? = null): SelectSingleItemBottomSheet {
        setCheckedIndex(NOT_SELECT_INDEX)
        mustache.getDataList(context).forEachIndexed { index, mustacheData ->
            if (mustacheData.key == selectData) {
                setCheckedIndex(index)
            }
            cacheData.add(Pair(mustacheData.key, mustacheData.value))
            addItem(mustacheData.key, mustacheData.value)
        }
        return this
    }

    fun setNumberRange(
        startIndex: Int,
        endIndex: Int,
        selectIndex: Int = NOT_SELECT_INDEX
    ): SelectSingleItemBottomSheet {
        setCheckedIndex(NOT_SELECT_INDEX)
        var index = 0
        for (position in startIndex..endIndex) {
            if (position == selectIndex) {
                setCheckedIndex(index)
            }

            // The number 1 gets the single-year string; any other number is formatted into the
            // other-year string, e.g. 3 fills res_profile_other_year with 3.
            val valueText = if (position == 1) {
                context.getString(R.string.res_profile_one_year)
            } else {
                context.getString(R.string.res_profile_other_year, position)
            }
            cacheData.add(Pair(valueText, position.toString()))
            addItem(valueText, position.toString())
            index++
        }
        return this
    }

    override fun onCreateTitleView(
        bottomSheet: QMUIBottomSheet,
        rootLayout: QMUIBottomSheetRootLayout,
        context: Context
    ): View? {
        // A null title view passes through unchanged; otherwise it gets a drawable on its top
        // side.
        val titleView = super.onCreateTitleView(bottomSheet, rootLayout, context)
        (titleView as TextView?)
                ?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    R.drawable.shape_bottom_sheet_title_top,
                    0,
                    0,
                )
        return titleView
    }

    override fun onCreateContentView(
        bottomSheet: QMUIBottomSheet,
        rootLayout: QMUIBottomSheetRootLayout,
        context: Context
    ): View {
        val contentView = super.onCreateContentView(bottomSheet, rootLayout, context) as RecyclerView
        contentView.removeItemDecorationAt(0) // remove default divider
        // add customer divider
        val marginH = QMUIDisplayHelper.dp2px(context, 16)
        val height = context.resources.getDimensionPixelSize(R.dimen.divider_height)
        val color = ContextCompat.getColor(context, R.color.gray_1)
        contentView.addItemDecoration(
            HorizontalDividerItemDecoration.Builder(context)
                .marginProvider(object : HorizontalDividerItemDecoration.MarginProvider {
                    override fun dividerLeftMargin( position: Int, parent: RecyclerView): Int {
                        return marginH
                    }

                    override fun dividerRightMargin(position: Int, parent: RecyclerView): Int {
                        return marginH
                    }
                })
                .size(height)
                .color(color)
                .showLastDivider()
                .build()
        )
        // The root layout only exists at this point, so the stored height is applied here; zero or
        // less keeps QMUI's own layout height.
        if (bottomSheetHeight > 0) {
            rootLayout.updateLayoutParams { this.height = bottomSheetHeight }
        }
        return contentView
    }
}
