/*
 * Shows a searchable list of users, each row with avatar, name, gender text, an optional section
 * letter and a selection checkbox. setSortList stores the full list in sourceList, and the Filter
 * copies that list under a lock and narrows it by username. publishResults sorts the result,
 * replaces the shown data, scrolls to the top and shows or hides the sticky letter view. That view
 * is looked up only when the adapter is attached to a RecyclerView, so before then its visibility
 * updates are skipped. Subclasses are told through dataChanged after each data replacement.
 */
package com.belvatix.api.feed

import android.widget.CheckBox
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavimex.arch.core.common.ext.load
import com.quavimex.arch.core.common.ext.setVisible
import com.quavimex.arch.core.common.ext.withCrossFade
import com.belvatix.api.R

abstract class FeedSendMessageAdapter(private val stickyViewId: Int) :
    BaseQuickAdapter<FeedSimpleUserModel, BaseViewHolder>(R.layout.common_feed_message_send_item),
    Filterable {
    /**
     * Full unfiltered list that the filter searches; it is locked on itself because
     * performFiltering runs on a worker thread.
     */
    val sourceList: ArrayList<FeedSimpleUserModel> = ArrayList()
    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                // Copy under the lock so setSortList cannot change the list while it is being
                // scanned.
                val source = synchronized(sourceList) { ArrayList(sourceList) }
                // A null or empty query returns every user; otherwise "an" matches both "Ann" and
                // "JOAN", since the match ignores case.
                val list = if (constraint.isNullOrEmpty()) {
                    source
                } else {
                    // 获取过滤信息
                    source.filter {
                        return@filter it.username.contains(constraint, true)
                    }
                }
                return FilterResults().also {
                    it.values = list
                }
            }

            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                if (results == null) {
                    return
                }
                val list = results.values as MutableList<FeedSimpleUserModel>
                // The returned letters are dropped here, so letterList keeps the value from the
                // last setSortList.
                sort.sortDataList(list)
                setList(list)
                recyclerView.scrollToPosition(0)
                stickyLetterView?.setVisible(list.isNullOrEmpty().not())

                dataChanged()
            }
        }
    }

    private val sort = SortUtil()
    private var stickyLetterView: TextView? = null
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Found by the constructor's id anywhere under the root view; it stays null if there is no
        // such view.
        stickyLetterView = recyclerView.rootView.findViewById(stickyViewId)
        (recyclerView.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
    }

    fun onChange(index: Int, letter: String) {
        sort.onChange(index, letter, recyclerView)
    }

    fun onScrolled() {
        sort.onScrolled(recyclerView, stickyLetterView, stickyLetterView)
    }

    override fun convert(holder: BaseViewHolder, item: FeedSimpleUserModel) {
        holder.getView<ImageView>(R.id.message_avatar_image).load(item.photo?.icon) {
            withCrossFade()
            error(com.belvatix.api.R.color.gray_4)
        }
        holder.setText(R.id.message_feed_username_text, item.username)
        holder.setText(R.id.feed_user_letter_text, item.mLetter)
        holder.setGone(R.id.feed_user_letter_text, item.isLetter.not())
        holder.setText(R.id.message_feed_info_text, item.genderString)
        holder.getView<CheckBox>(R.id.message_user_selected_image).isChecked = item.isSelected
    }

    var letterList: List<String> = emptyList()
        private set

    /**
     * A null or empty list still clears the shown rows but leaves sourceList as it was, so the
     * next filter searches the earlier users.
     */
    fun setSortList(list: List<FeedSimpleUserModel>?) {
        letterList = sort.sortDataList(list)
        setList(list)
        if (list.isNullOrEmpty().not()) {
            synchronized(sourceList) {
                sourceList.clear()
                list?.let { sourceList.addAll(it) }
            }
        }
        stickyLetterView?.setVisible(data.isEmpty().not())
        dataChanged()
    }

    abstract fun dataChanged()
}
