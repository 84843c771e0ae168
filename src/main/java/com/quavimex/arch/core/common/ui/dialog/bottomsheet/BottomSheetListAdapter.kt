/*
 * Adapts BottomSheetListItemModel rows for a RecyclerView, with an optional header view placed
 * first and an optional footer view placed last. When a header is present, adapter positions are
 * one ahead of data indexes. Binding, click handling and the checked state all convert back to a
 * data index the same way. setData and setCheckedIndex both refresh the whole list.
 */
package com.quavimex.arch.core.common.ui.dialog.bottomsheet

import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.RecyclerView
import com.quavimex.arch.core.R
import com.quavimex.arch.core.common.getColorEx

class BottomSheetListAdapter(
    private val hasTop: Boolean = true,
) : RecyclerView.Adapter<BottomSheetListAdapter.VH>() {

    companion object {

        /**
         * Header 类型
         */
        const val ITEM_TYPE_HEADER = 1

        /**
         * Footer 类型
         */
        const val ITEM_TYPE_FOOTER = 2

        /**
         * 正常类型
         */
        const val ITEM_TYPE_NORMAL = 3
    }

    private val mData = mutableListOf<BottomSheetListItemModel>()

    private var mHeaderView: View? = null

    private var mFooterView: View? = null

    /**
     * Data index, not adapter position, of the checked row; -1 checks none.
     */
    private var mCheckedIndex = -1
    private var mItemBackgroundColorInt = R.color.white_a90.getColorEx()

    fun setCheckedIndex(checkedIndex: Int) {
        mCheckedIndex = checkedIndex
        notifyDataSetChanged()
    }

    interface OnItemClickListener {
        fun onClick(vh: VH, dataPos: Int, model: BottomSheetListItemModel)
    }

    private var mOnItemClickListener: OnItemClickListener? = null

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        mOnItemClickListener = onItemClickListener
    }

    class VH(itemView: View) : RecyclerView.ViewHolder(itemView)

    fun setData(
        headerView: View?,
        footerView: View?,
        data: MutableList<BottomSheetListItemModel>?
    ) {
        this.mHeaderView = headerView
        this.mFooterView = footerView
        /**
         * The rows are copied into mData, so later changes to the caller's list only show after
         * another setData.
         */
        this.mData.clear()
        if (data != null) {
            mData.addAll(data)
        }
        notifyDataSetChanged()
    }

    /**
     * 设置 Item 颜色
     * @param mItemBackgroundColorInt Int
     */
    fun setItemBackgroundColor(@ColorInt mItemBackgroundColorInt: Int) {
        // Nothing is refreshed; the colour only reaches rows created in onCreateViewHolder after
        // this call.
        this.mItemBackgroundColorInt = mItemBackgroundColorInt
    }

    /**
     * 分辨 ViewType
     */
    override fun getItemViewType(position: Int): Int {
        //头部视图需要单独加载
        if (mHeaderView != null && position == 0) {
            return ITEM_TYPE_HEADER
        }
        // A header, 3 rows and a footer give itemCount 5: position 0 is the header and position 4
        // the footer.
        if (position == itemCount - 1 && mFooterView != null) {
            return ITEM_TYPE_FOOTER
        }
        return ITEM_TYPE_NORMAL
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        when (viewType) {
            // These holders wrap the single stored header or footer view and get no click
            // listener.
            ITEM_TYPE_HEADER -> return VH(mHeaderView!!)
            ITEM_TYPE_FOOTER -> return VH(mFooterView!!)
        }
        val vh = VH(
            BottomSheetListItemView(
                parent.context,
                hasTop,
                mItemBackgroundColorInt
            )
        )
        vh.itemView.setOnClickListener {
            if (mOnItemClickListener != null) {
                // The position is read at click time, so it matches the current list; NO_POSITION
                // or an index outside mData ignores the click.
                val pos = vh.absoluteAdapterPosition
                val dataPos = if (mHeaderView == null) pos else pos - 1
                if (pos == RecyclerView.NO_POSITION || dataPos !in mData.indices) return@setOnClickListener
                mOnItemClickListener!!.onClick(vh, dataPos, mData[dataPos])
            }
        }
        return vh
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        when (holder.itemViewType) {
            ITEM_TYPE_FOOTER,
            ITEM_TYPE_HEADER -> {
                return
            }
        }
        // With a header, position 2 maps to data index 1, and the checked state is compared
        // against that index.
        val dataIndex = if (mHeaderView == null) position else position - 1
        val model = mData[dataIndex]
        (holder.itemView as BottomSheetListItemView).render(model, dataIndex == mCheckedIndex)
    }

    override fun getItemCount(): Int {
        return mData.size + (if (mHeaderView == null) 0 else 1) + (if (mFooterView == null) 0 else 1)
    }
}
