/*
 * Shows one set of selectable tags, chosen by the page's fill type: orientation options for
 * "sex_ori", looking-for options for "looking_for", and gender options for any other type. The
 * adapter's checked list is the page info's uploadValue, so each tap writes the selection straight
 * into the page data that is also bound to the layout. Taps on "gender" and "sex_ori" replace the
 * selection with the tapped item, while other types toggle items in and out. The next-button flag
 * is recomputed from the type and the current selection after each tap and on every resume.
 */
package com.belvatix.module.account.ui.fragment

import android.os.Bundle
import androidx.core.os.bundleOf
import com.quavimex.arch.core.base.binding.DataBindingConfig
import com.quavimex.arch.core.data.Gender
import com.quavimex.arch.core.data.Mustache
import com.quavimex.arch.core.data.MustacheData
import com.quavimex.arch.core.data.getDataList
import com.quavimex.arch.core.data.toMustacheDataList
import com.belvatix.module.account.BR
import com.belvatix.module.account.R
import com.belvatix.module.account.databinding.AccountFillSelectFragmentBinding
import com.belvatix.module.account.ui.adapter.SelectTagsAdapter
import com.belvatix.module.account.viewmodel.AccountFillPageViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class AccountSelectFragment : AccountFillBaseFragment<AccountFillSelectFragmentBinding>(R.layout.account_fill_select_fragment) {

    private val viewModel: AccountFillPageViewModel by viewModel()

    private val adapter = object : SelectTagsAdapter() {
        override val checkedList: MutableList<MustacheData> get() {
            // Selections live in getCurrentFillPageInfo().uploadValue; if it isn't a list yet, a new
            // one is stored there so every later add or remove updates it directly.
            return (getCurrentFillPageInfo().uploadValue as? MutableList<MustacheData>)
                ?: arrayListOf<MustacheData>().also { getCurrentFillPageInfo().uploadValue = it }
        }
    }

    companion object {
        /**
         * Puts the type key into the arguments bundle, which Android keeps when the fragment is
         * recreated.
         */
        fun newInstance(key: String) = AccountSelectFragment().apply {
            arguments = bundleOf(AccountFillBaseFragment.ARGUMENTS_KEY_TYPE to key)
        }
    }

    override fun getDataBindConfig(): DataBindingConfig = DataBindingConfig()
        .addBindingParam(BR.viewModel, viewModel)
        .addBindingParam(BR.model, getCurrentFillPageInfo())
        .addBindingParam(BR.adapter, adapter)

    override fun getInitBinding(): ((AccountFillSelectFragmentBinding) -> Unit) = {
        it.userFillSelectContainer.layoutManager = CircleBubbleLayoutManager()
    }

    override fun initView(savedInstanceState: Bundle?) {
        when (getUserFillType()) {
            "sex_ori" -> {
                adapter.setNewInstance(Mustache.Orientation.getDataList(requireContext()))
            }
            "looking_for" -> {
                adapter.setNewInstance(Mustache.LookingFor.getDataList(requireContext()))
            }
            else -> {
                // Gender options shown in a fixed display order
                val list = Gender.values().toMustacheDataList()
                // Picks entries by index from the gender list, so that list must hold at least six
                // items or this throws IndexOutOfBoundsException.
                adapter.setNewInstance(arrayListOf<MustacheData>().apply {
                    add(list[4])
                    add(list[1])
                    add(list[0])
                    add(list[2])
                    add(list[3])
                    add(list[5])
                })
            }
        }
        adapter.setOnItemClickListener { _, _, position ->
            val data = adapter.getItem(position)
            when (getUserFillType()) {
                "gender", "sex_ori" -> {
                    // For single-choice types, clearing first leaves exactly one item checked, and
                    // the full refresh redraws whichever row was checked before.
                    adapter.checkedList.clear()
                    adapter.checkedList.add(data)
                    adapter.notifyDataSetChanged()
                }
                else -> {
                    // Multi-choice toggle: contains and remove depend on MustacheData equality,
                    // and only the tapped row changes, so only that row is refreshed.
                    if (adapter.checkedList.contains(data)) {
                        adapter.checkedList.remove(data)
                    } else {
                        adapter.checkedList.add(data)
                    }
                    adapter.notifyItemChanged(position)
                }
            }
            // Only "gender" and "match_gender" require a selection. For example, "looking_for"
            // with nothing checked still enables Next, while "gender" with an empty list disables
            // it.
            userFillViewModel.nextButtonEnable.value =
                (getUserFillType() == "gender" || getUserFillType() == "match_gender").not()
                        || adapter.checkedList.isNotEmpty()
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-evaluated on resume so the flag matches the selection already held in uploadValue
        // when the page returns, even before any tap.
        userFillViewModel.nextButtonEnable.value =
            (getUserFillType() == "gender" || getUserFillType() == "match_gender").not()
                    || adapter.checkedList.isNotEmpty()
    }


}
