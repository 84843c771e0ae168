/*
 * Presents every gender option as wrapping, centred chips and records the user's picks in the page
 * info's uploadValue, which the adapter uses directly as its checked list. The fill type decides
 * how a tap behaves: "gender" keeps a single choice, and any other type, such as "match_gender",
 * toggles several. Each tap and each resume sets the next-button flag. Only "gender" and
 * "match_gender" make that flag depend on having at least one selection.
 */
package com.belvatix.module.account.ui.fragment

import android.os.Bundle
import androidx.core.os.bundleOf
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.quavimex.arch.core.base.binding.DataBindingConfig
import com.quavimex.arch.core.data.Gender
import com.quavimex.arch.core.data.MustacheData
import com.quavimex.arch.core.data.toMustacheDataList
import com.belvatix.module.account.BR
import com.belvatix.module.account.R
import com.belvatix.module.account.databinding.AccountSelectGenderFragmentBinding
import com.belvatix.module.account.ui.adapter.SelectGenderAdapter
import com.belvatix.module.account.viewmodel.AccountFillPageViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class AccountSelectGenderFragment :
    AccountFillBaseFragment<AccountSelectGenderFragmentBinding>(R.layout.account_select_gender_fragment) {

    private val viewModel: AccountFillPageViewModel by viewModel()

    private val adapter = object : SelectGenderAdapter() {
        override val checkedList: MutableList<MustacheData> get() {
            // The checked list is getCurrentFillPageInfo().uploadValue itself; it is created and stored
            // there when absent or not a list.
            return (getCurrentFillPageInfo().uploadValue as? MutableList<MustacheData>)
                ?: arrayListOf<MustacheData>().also { getCurrentFillPageInfo().uploadValue = it }
        }
    }

    companion object {
        fun newInstance(key: String) = AccountSelectGenderFragment().apply {
            arguments = bundleOf(AccountFillBaseFragment.ARGUMENTS_KEY_TYPE to key)
        }
    }

    override fun getInitBinding(): ((AccountSelectGenderFragmentBinding) -> Unit) = {
        val layoutManager = FlexboxLayoutManager(context).apply {
            flexWrap = FlexWrap.WRAP
            flexDirection = FlexDirection.ROW
            justifyContent = JustifyContent.CENTER
        }
        it.genderRecycler.layoutManager = layoutManager
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Gender entries are shown in their enum order. The mapped list is copied into a new
        // ArrayList, and a null result from toMustacheDataList is passed on as null.
        adapter.setNewInstance(Gender.values().toMustacheDataList()?.map { it }
            ?.toList()?.let { ArrayList(it) })
        adapter.setOnItemClickListener { _, _, position ->
            (adapter.getItem(position)).let { data ->
                when (getUserFillType()) {
                    "gender" -> {
                        // Clearing and then adding keeps exactly one item checked, and the full
                        // refresh is needed so the previously checked row is redrawn unchecked.
                        adapter.checkedList.clear()
                        adapter.checkedList.add(data)
                        adapter.notifyDataSetChanged()
                    }
                    else -> {
                        // Toggling relies on MustacheData equality to find the tapped item, and
                        // only its own row changes, so only that row is refreshed.
                        if (adapter.checkedList.contains(data)) {
                            adapter.checkedList.remove(data)
                        } else {
                            adapter.checkedList.add(data)
                        }
                        adapter.notifyItemChanged(position)
                    }
                }
                // For example, "match_gender" with an empty list gives false, whereas any type
                // other than those two gives true whatever is selected.
                userFillViewModel.nextButtonEnable.value =
                    (getUserFillType() == "gender" || getUserFillType() == "match_gender").not()
                            || adapter.checkedList.isNotEmpty()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Recomputed when the page comes back so the button reflects the selection still held in
        // uploadValue before any new tap.
        userFillViewModel.nextButtonEnable.value =
            (getUserFillType() == "gender" || getUserFillType() == "match_gender").not()
                    || adapter.checkedList.isNotEmpty()
    }

    override fun getDataBindConfig(): DataBindingConfig = DataBindingConfig()
        .addBindingParam(BR.viewModel, viewModel)
        .addBindingParam(BR.model, getCurrentFillPageInfo())
        .addBindingParam(BR.adapter, adapter)
}
