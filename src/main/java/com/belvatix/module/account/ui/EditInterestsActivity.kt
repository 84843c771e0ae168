/*
 * Lets the user pick interests from a list and returns the choice to the caller. interests holds a
 * JSON array of ids taken from the launch extra by routerInject. interestIds parses it, and
 * Interests.getDataList builds the items, with optional children, that InterestsAdapter shows. On
 * finish, selected items and selected children are gathered in adapter order. If the set of ids
 * changed, a comma-joined name string and a JSON id array go back with RESULT_OK.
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
import com.quavimex.arch.core.common.json.toJSONArray
import com.quavimex.arch.core.common.json.toJSONString
import com.quavimex.arch.core.data.Interests
import com.belvatix.api.routerInject
import com.belvatix.module.account.R
import com.belvatix.module.account.databinding.AccountEditInterestsActivityBinding
import com.belvatix.module.account.ui.adapter.InterestsAdapter

@Route(path = RouterActivityPath.Account.PAGER_EDIT_INTERESTS)
class EditInterestsActivity : BaseActivity(R.layout.account_edit_interests_activity) {
    /**
     * Must hold a JSON array of numeric ids whenever interestIds runs; routerInject assigns it in
     * initView.
     */
    var interests: String = ""
    private val binding by viewBinding(AccountEditInterestsActivityBinding::bind)
    private val adapter = InterestsAdapter()

    override fun initWindow() {
        statusBarLightMode()
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Must come before interestIds() below, or interests would still hold its default.
        routerInject()
        setupTopBar(
            getString(R.string.res_account_settings_interests),
            actionStr = getString(R.string.res_done),
            hasLeftButton = true,
            rightTintColorResId = R.color.orange
        )
        adapter.setNewInstance(Interests.getDataList(this, interestIds()))
        binding.accountInterestsRv.adapter = adapter
    }

    /**
     * Each top-level item is checked, then its children, so a parent and its child can both be
     * picked. For example, selected parent 1 with selected child 4 gives ids [1, 4].
     */
    override fun finish() {
        val selectIds = ArrayList<Int>()
        val selectNames = ArrayList<String>()
        adapter.data.forEach { item ->
            if (item.isSelected) {
                selectIds.add(item.id)
                selectNames.add(item.name)
            }
            item.children?.forEach { child ->
                if (child.isSelected) {
                    selectIds.add(child.id)
                    selectNames.add(child.name)
                }
            }
        }
        // Names keep the same order, e.g. ["Music", "Art"] gives "Music, Art"; no selection gives
        // an empty string.
        val newInterests = selectNames.joinToString(", ")
        // A result is set only when the selected ids differ from interests; otherwise the caller gets no
        // RESULT_OK. It must precede super.finish() to be delivered.
        if (interestIds().sorted() != selectIds.sorted()) {
            setResult(
                Activity.RESULT_OK,
                Intent()
                    .putExtra("edit_interests_key", newInterests)
                    .putExtra("edit_interests_value", selectIds.toJSONString())
            )
        }
        super.finish()
        runTransitionExitAnim()
    }

    /**
     * The ids in interests. Each element is parsed as an Int, e.g. "[3,7]" gives [3, 7]; a
     * non-numeric element throws.
     */
    private fun interestIds(): List<Int> =
        interests.toJSONArray().let { ids -> List(ids.length()) { ids.get(it).toString().toInt() } }
}
