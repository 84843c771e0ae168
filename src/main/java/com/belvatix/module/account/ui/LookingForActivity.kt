/*
 * Lets the user pick several "looking for" options and sends them back as a bitmask string.
 * routerInject fills lookingFor from the intent and must run before initView reads it. Each option
 * that shares a bit with the incoming mask starts selected. Clicks toggle an option in
 * selectLookingFor, and the adapter reads that list through checkedList to draw its checks. On
 * finish the selected values become a new mask and their keys a comma-joined label, and both are
 * returned only when the mask changed.
 */
package com.belvatix.module.account.ui

import com.alibaba.android.arouter.facade.annotation.Route
import com.belvatix.api.RouterActivityPath
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import by.kirich1409.viewbindingdelegate.viewBinding
import com.quavimex.arch.core.base.BaseActivity
import com.quavimex.arch.core.common.ext.runTransitionExitAnim
import com.quavimex.arch.core.common.ext.setupTopBar
import com.quavimex.arch.core.common.ext.statusBarLightMode
import com.quavimex.arch.core.data.Mustache
import com.quavimex.arch.core.data.MustacheData
import com.quavimex.arch.core.data.getDataList
import com.belvatix.api.routerInject
import com.belvatix.module.account.R
import com.belvatix.module.account.databinding.AccountLookingForActivityBinding
import com.belvatix.module.account.ui.adapter.LookingForAdapter
import java.util.ArrayList

@Route(path = RouterActivityPath.Account.PAGER_EDIT_LOOKING_FOR)
class LookingForActivity : BaseActivity(R.layout.account_looking_for_activity) {

    // Bitmask of the selected options, injected from the intent extras
    lateinit var lookingFor: String

    private val binding: AccountLookingForActivityBinding by viewBinding(AccountLookingForActivityBinding::bind)

    private val lookingForDataList: ArrayList<MustacheData> = Mustache.LookingFor.getDataList(this)
    private val selectLookingFor = arrayListOf<MustacheData>()

    /**
     * checkedList reads the live selectLookingFor list, so a toggle followed by notifyItemChanged
     * redraws that row with its new check state.
     */
    private val adapter = object : LookingForAdapter() {
        override val checkedList: List<MustacheData> get() = selectLookingFor
    }

    override fun initWindow() {
        statusBarLightMode()
    }

    override fun initView(savedInstanceState: Bundle?) {
        routerInject()
        setupTopBar(getString(R.string.res_account_looking_for), actionStr = getString(R.string.res_done), hasLeftButton = true, rightTintColorResId = R.color.orange)

        (lookingFor.toLongOrNull() ?: 0L).let { lookingFor ->
            lookingForDataList.forEach { dataItem ->
                if ((dataItem.value.toLong() and lookingFor) != 0L) {
                    // An option is selected when any of its bits is set in the mask. With mask 5,
                    // options valued 1 and 4 match and 2 does not. An empty or non-numeric mask
                    // counts as 0 and selects nothing.
                    selectLookingFor.add(dataItem)
                }
            }
        }

        adapter.setOnItemClickListener { _, _, position ->
            adapter.getItem(position).also { model ->
                if (selectLookingFor.contains(model)) {
                    selectLookingFor.remove(model)
                } else {
                    selectLookingFor.add(model)
                }
                adapter.notifyItemChanged(position)
            }
        }

        adapter.setNewInstance(lookingForDataList)
        binding.accountLookingForRv.setAdapter(adapter)
    }

    override fun finish() {
        // Values are summed, not OR-ed. Options 1 and 4 give a mask of 5 and the label "key1,
        // key4", in selection order. The sum matches the bit test in initView only while the
        // option values share no bits.
        var value = 0L
        val sb = StringBuffer()
        selectLookingFor.forEachIndexed { index, data ->
            value += data.value.toLong()
            if (index > 0) {
                sb.append(", ")
            }
            sb.append(data.key)
        }

        // A result is set only when the mask differs from the one received, where a blank one
        // counts as 0. Unchecking and rechecking the same option returns no result.
        if ((lookingFor.toLongOrNull() ?: 0L) != value) {
            setResult(
                Activity.RESULT_OK, Intent()
                    .putExtra("edit_looking_for_key", sb.toString())
                    .putExtra("edit_looking_for_value", value.toString())
            )
        }
        super.finish()
        runTransitionExitAnim()
    }
}
