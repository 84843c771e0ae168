/*
 * Lists report reasons below a header, then switches the same list to follow-up actions once a
 * report succeeds. The header's title and message views are created once and reused. normal and
 * reportSuccess restyle them in place and replace the list with setNewInstance, so one of them
 * must be called before any rows appear. convert shows the key of MustacheData entries and the
 * text of plain strings, which covers both lists.
 */
package com.belvatix.module.feed.ui.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavimex.arch.core.common.getColorEx
import com.quavimex.arch.core.common.getDp
import com.quavimex.arch.core.common.getStringEx
import com.quavimex.arch.core.common.ext.FONT_MEDIUM
import com.quavimex.arch.core.data.Mustache
import com.quavimex.arch.core.data.MustacheData
import com.quavimex.arch.core.data.getDataList
import com.belvatix.module.feed.R
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration

class FeedReportAdapter(context: Context) : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.feed_report_item) {

    /**
     * Kept as a field so normal and reportSuccess can change the title after the header is
     * attached.
     */
    private val mTitleView = TextView(context).apply {
        textSize = 20f
        includeFontPadding = false
        typeface = FONT_MEDIUM
        setTextColor(getColorEx(R.color.black_1))
    }

    private val mMessageView = TextView(context).apply {
        includeFontPadding = false
        textSize = 15f
        setTextColor(getColorEx(R.color.gray_3))
    }

    init {
        // The header stacks the title above the message, which sits 9dp below it, inside 15dp side
        // padding and 28dp vertical padding.
        val headerView = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(getDp(15), getDp(28), getDp(15), getDp(28))
            addView(mTitleView, generateMarginLayoutParams())
            addView(mMessageView, generateMarginLayoutParams().apply {
                topMargin = getDp(9)
            })
        }
        addHeaderView(headerView)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        (recyclerView.itemAnimator as? SimpleItemAnimator)?.run {
            // Turns off the fade that plays when a row is rebound in place.
            supportsChangeAnimations = false
        }
        // Added only when the list has no decoration yet, so reattaching doesn't draw doubled
        // dividers.
        if (recyclerView.itemDecorationCount == 0) {
            recyclerView.addItemDecoration(
                HorizontalDividerItemDecoration.Builder(context)
                    .size(context.resources.getDimensionPixelSize(R.dimen.divider_height))
                    .margin(getDp(15), 0)
                    .color(getColorEx(R.color.gray_1))
                    .showLastDivider()
                    .build()
            )
        }
    }

    fun normal() {
        // Resets the colour and removes the check icon set by reportSuccess, so switching back
        // shows the plain header.
        mTitleView.setTextColor(getColorEx(R.color.black_1))
        mTitleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        mTitleView.setText(R.string.res_feed_report_title)
        mMessageView.setText(R.string.res_feed_report_message)
        // The reasons come from the Mustache data list, and each row shows its key.
        setNewInstance(Mustache.FeedReportReasons.getDataList() as ArrayList<Any>)
    }

    fun reportSuccess(name: String, followed: Boolean) {
        mTitleView.setTextColor(getColorEx(R.color.orange))
        mTitleView.compoundDrawablePadding = getDp(10)
        mTitleView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.res_checkbox_checked2, 0, 0, 0)
        mTitleView.setText(R.string.res_feed_report_ok_title)
        mMessageView.setText(R.string.res_feed_report_ok_message)

        // The block action is always offered, and unfollow is added only when followed is true,
        // giving one or two rows.
        val items = arrayListOf<Any>(getStringEx(R.string.res_feed_block_format, name))
        if (followed) {
            items.add(getStringEx(R.string.res_feed_unfollow_format, name))
        }
        setNewInstance(items)
    }

    private fun generateMarginLayoutParams(): ViewGroup.MarginLayoutParams {
        return ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun convert(holder: BaseViewHolder, item: Any) {
        if (item is MustacheData) {
            holder.setText(R.id.feed_report_text, item.key)
        } else {
            holder.setText(R.id.feed_report_text, item.toString())
        }
    }
}
