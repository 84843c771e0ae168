/*
 * Holds the country code list, binds each item to a row and narrows the shown rows by typed text.
 * setSortList must run first, since it fills sourceList, which every filter pass reads instead of
 * the currently shown data.
 */
package com.belvatix.module.login.ui.adapter

import android.widget.Filter
import android.widget.Filterable
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.belvatix.module.login.PhoneCountryCode
import com.belvatix.module.login.R
import com.belvatix.module.login.databinding.LoginItemSelectAreaCodeBinding
import com.belvatix.module.login.util.SortUtil

class PhoneCountryCodeAdapter : BaseQuickAdapter<PhoneCountryCode, BaseDataBindingHolder<LoginItemSelectAreaCodeBinding>>(R.layout.login_item_select_area_code), Filterable {

    private val sortUtil = SortUtil()
    private var sourceList: List<PhoneCountryCode> = emptyList()

    fun setSortList(list: List<PhoneCountryCode>) {
        sortUtil.sortDataList(list)
        setList(list)
        // Kept as the full list so that deleting typed characters brings filtered-out items back.
        sourceList = data
    }

    override fun convert(holder: BaseDataBindingHolder<LoginItemSelectAreaCodeBinding>, item: PhoneCountryCode) {
        holder.dataBinding?.apply {
            countryCode = item
            executePendingBindings()
        }
    }

    override fun getFilter() = object : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val filteredList = when {
                constraint.isNullOrEmpty() -> sourceList
                else -> sourceList.filter {
                    // Case-insensitive substring match on code or name; for example "86" keeps
                    // every item whose countryCode contains "86".
                    it.countryCode.contains(constraint, true) || it.countryName.contains(constraint, true)
                }
            }
            return FilterResults().apply { values = filteredList }
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            if (results == null) return
            setDiffNewData(results.values as MutableList<PhoneCountryCode>)
            // The rows are updated by a diff, then the list jumps to row 0 so the first match
            // shows after each change.
            recyclerView.scrollToPosition(0)
        }
    }
}
