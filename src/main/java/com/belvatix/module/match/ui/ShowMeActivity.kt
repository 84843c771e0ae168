package com.belvatix.module.match.ui

import com.alibaba.android.arouter.facade.annotation.Route
import com.belvatix.api.RouterActivityPath
import android.os.Bundle
import by.kirich1409.viewbindingdelegate.internal.findRootView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.quavimex.arch.core.base.BaseActivity
import com.quavimex.arch.core.common.ext.runTransitionExitAnim
import com.quavimex.arch.core.common.ext.setupTopBar
import com.quavimex.arch.core.common.ext.statusBarLightMode
import com.quavimex.arch.core.common.ui.flexbox.ChipCloud
import com.quavimex.arch.core.data.Gender
import com.quavimex.arch.core.data.MustacheData
import com.quavimex.arch.core.data.account.AccountInfo
import com.quavimex.arch.core.data.account.AccountStore
import com.quavimex.arch.core.data.toMustacheDataList
import com.belvatix.module.match.R
import com.belvatix.module.match.databinding.MatchShowMeActivityBinding

/**
 * description：App显示的内容 男生 、女生
 */
@Route(path = RouterActivityPath.Match.PAGER_SHOW_ME)
class ShowMeActivity : BaseActivity(R.layout.match_show_me_activity), ChipCloud.ChipListener {
    private val binding: MatchShowMeActivityBinding by viewBinding({
        MatchShowMeActivityBinding.bind(findRootView(it))
    })

    private val accountInfo: AccountInfo = AccountStore.get()
    private val selectMatchGender = ArrayList<MustacheData>()

    /**
     * The chip indexes passed to chipCheckedChange follow this list's order.
     */
    private val genderDataList = Gender.values().toMustacheDataList()

    override fun initWindow() {
        statusBarLightMode()
    }

    override fun initView(savedInstanceState: Bundle?) {
        setupTopBar(
            getString(R.string.res_card_settings_show_me),
            rightString = getString(R.string.res_done),
            showBack = false,
            showDivider = true,
            rightColor = R.color.orange
        )
        ChipCloud(this, binding.flTagView).apply {
            selectMode = ChipCloud.SelectMode.MULTI
            addChips(genderDataList)
            // matchGender is used as a bit mask. A chip starts selected when its value shares bits
            // with it, e.g. value 2 with mask 3.
            val gender = accountInfo.matchGender.toLong()
            for (data in genderDataList) {
                if (data.value.toLong() and gender != 0L) {
                    selectMatchGender.add(data)
                }
            }
            setSelectedData(selectMatchGender)
            setListener(this@ShowMeActivity)
        }
    }

    override fun chipCheckedChange(index: Int, checked: Boolean, userClick: Boolean) {
        val data = genderDataList[index]
        if (checked) {
            selectMatchGender.add(data)
        } else {
            selectMatchGender.remove(data)
        }
    }

    override fun finish() {
        super.finish()
        runTransitionExitAnim()
        // Runs on every finish() call, whatever triggered it. Summing rebuilds the mask only while
        // each value is a distinct bit listed once. An empty selection stores 0.
        accountInfo.matchGender = selectMatchGender.sumOf { it.value.toLong() }.toInt()
    }
}
