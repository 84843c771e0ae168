package com.quavimex.arch.core.common.ui.dialog.bottomsheet

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.quavimex.arch.core.R
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheetBaseBuilder
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheetRootLayout

/**
 * Bottom sheet of text rows: an optional header (a view, or a title and a message), the rows added
 * with [addItem], and a cancel button. Tapping a row closes the sheet and hands the row's text and
 * index (in addItem order) to the click listener.
 */
class BottomListSheetBuilder(context: Context) : QMUIBottomSheetBaseBuilder<BottomListSheetBuilder>(context) {

    private class Item(val text: String, val color: Int)

    private val items = mutableListOf<Item>()
    private var headerView: View? = null
    private var sheetTitle: CharSequence? = null
    private var message: CharSequence? = null
    private var backgroundColor = Color.WHITE
    private var headerDivider = false
    private var cancelColor = 0
    private var itemClick: ((String, Int) -> Unit)? = null

    init {
        setAddCancelBtn(true)
        setCancelText(context.getString(R.string.widgets_sheet_cancel))
    }

    /**
     * Adds a row; its color may be given under any of the three names (0 keeps the default dark
     * gray).
     */
    fun addItem(text: String, textColor: Int = 0, color: Int = textColor, itemColor: Int = color): BottomListSheetBuilder {
        items.add(Item(text, if (itemColor != 0) itemColor else DEFAULT_TEXT_COLOR))
        return this
    }

    fun setHeaderView(view: View): BottomListSheetBuilder {
        headerView = view
        return this
    }

    fun setBackgroundColor(color: Int): BottomListSheetBuilder {
        backgroundColor = color
        return this
    }

    fun showHeaderDivider(show: Boolean): BottomListSheetBuilder {
        headerDivider = show
        return this
    }

    fun setCancelText(text: String, color: Int): BottomListSheetBuilder {
        setCancelText(text)
        cancelColor = color
        return this
    }

    private fun dp(value: Int, context: Context): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), context.resources.displayMetrics).toInt()

    private fun divider(context: Context) = View(context).apply {
        setBackgroundColor(DIVIDER_COLOR)
        layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1)
    }

    override fun onCreateContentView(bottomSheet: QMUIBottomSheet, rootLayout: QMUIBottomSheetRootLayout, context: Context): View {
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(backgroundColor)
        }
        var hasHeader = false
        headerView?.let {
            (it.parent as? android.view.ViewGroup)?.removeView(it)
            content.addView(it)
            hasHeader = true
        }
        if (!sheetTitle.isNullOrEmpty() || !message.isNullOrEmpty()) {
            val pad = dp(20, context)
            if (!sheetTitle.isNullOrEmpty()) content.addView(TextView(context).apply {
                text = sheetTitle
                gravity = Gravity.CENTER
                textSize = 17f
                typeface = Typeface.DEFAULT_BOLD
                setTextColor(DEFAULT_TEXT_COLOR)
                setPadding(pad, pad, pad, if (message.isNullOrEmpty()) pad else dp(8, context))
            })
            if (!message.isNullOrEmpty()) content.addView(TextView(context).apply {
                text = message
                gravity = Gravity.CENTER
                textSize = 14f
                setTextColor(MESSAGE_COLOR)
                setPadding(pad, if (sheetTitle.isNullOrEmpty()) pad else 0, pad, pad)
            })
            hasHeader = true
        }
        items.forEachIndexed { index, item ->
            if (index > 0 || (hasHeader && headerDivider) || (hasHeader && headerView == null)) {
                content.addView(divider(context))
            }
            content.addView(QMUIAlphaTextView(context).apply {
                text = item.text
                gravity = Gravity.CENTER
                textSize = 17f
                setTextColor(item.color)
                setChangeAlphaWhenPress(true)
                layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(55, context))
                setOnClickListener {
                    bottomSheet.dismiss()
                    itemClick?.invoke(item.text, index)
                }
            })
        }
        return content
    }

    override fun onCreateCancelBtn(bottomSheet: QMUIBottomSheet, rootLayout: QMUIBottomSheetRootLayout, context: Context): View {
        val view = super.onCreateCancelBtn(bottomSheet, rootLayout, context)
        if (cancelColor != 0) (view as? TextView)?.setTextColor(cancelColor)
        return view
    }

    companion object {
        private const val DEFAULT_TEXT_COLOR = 0xFF333333.toInt()
        private const val MESSAGE_COLOR = 0xFF8E8E93.toInt()
        private const val DIVIDER_COLOR = 0xFFE5E5E5.toInt()

        /**
         * Builds a sheet with an optional [title] and [message] over the rows that the builder
         * lambda adds; a tapped row's text and index go to the click listener. The screens name the
         * context, message, builder lambda and click listener in several ways: each name below is
         * one of those, and the first one given is used.
         */
        fun createBottomSheetList(
            mContext: Context,
            title: CharSequence? = null,
            message: CharSequence? = null,
            builder: (BottomListSheetBuilder.() -> Unit)? = null,
            onItemClick: ((String, Int) -> Unit)? = null,
            description: CharSequence? = null,
            builderAction: (BottomListSheetBuilder.() -> Unit)? = null,
            block: (BottomListSheetBuilder.() -> Unit)? = null,
            itemBuildInvoke: (BottomListSheetBuilder.() -> Unit)? = null,
            emptyBuilder: (BottomListSheetBuilder.() -> Unit)? = null,
            optionDesc: (BottomListSheetBuilder.() -> Unit)? = null,
            tokenClick: (BottomListSheetBuilder.() -> Unit)? = null,
            headerItemBuild: (BottomListSheetBuilder.() -> Unit)? = null,
            itemAction: ((String, Int) -> Unit)? = null,
            callback: ((String, Int) -> Unit)? = null,
            onClick: ((String, Int) -> Unit)? = null,
            itemClickListener: ((String, Int) -> Unit)? = null,
            listener: ((String, Int) -> Unit)? = null,
            action: ((String, Int) -> Unit)? = null,
            listItemClick: ((String, Int) -> Unit)? = null
        ): QMUIBottomSheet {
            val sheet = BottomListSheetBuilder(mContext)
            sheet.sheetTitle = title
            sheet.message = message ?: description
            val build = builder ?: builderAction ?: block ?: itemBuildInvoke ?: emptyBuilder ?: optionDesc
                ?: tokenClick ?: headerItemBuild
            build?.invoke(sheet)
            sheet.itemClick = onItemClick ?: itemAction ?: callback ?: onClick ?: itemClickListener ?: listener
                ?: action ?: listItemClick
            return sheet.build()
        }

        /**
         * Builds a sheet that [builder] sets up in full (header view, colors, cancel text, rows);
         * a tapped row's text and index go to [onItemClick].
         */
        fun createCustomBottomSheetList(
            context: Context,
            builder: BottomListSheetBuilder.() -> Unit,
            onItemClick: (String, Int) -> Unit
        ): QMUIBottomSheet {
            val sheet = BottomListSheetBuilder(context)
            sheet.builder()
            sheet.itemClick = onItemClick
            return sheet.build()
        }

        /**
         * Sheet of the reasons for reporting a user; the chosen reason's text and index go to
         * [callback].
         */
        fun createReportBottomSheet(context: Context, callback: (String?, Int) -> Unit): QMUIBottomSheet {
            val sheet = BottomListSheetBuilder(context)
            sheet.sheetTitle = context.getString(R.string.widgets_report_title)
            context.resources.getStringArray(R.array.widgets_report_reasons).forEach { sheet.addItem(it) }
            sheet.itemClick = callback
            return sheet.build()
        }
    }
}
