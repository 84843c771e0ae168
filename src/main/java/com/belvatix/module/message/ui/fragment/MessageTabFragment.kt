/*
 * Route target that puts a QMUITabSegment over a ViewPager whose pages come from
 * MessagesTabAdapter.
 */
package com.belvatix.module.message.ui.fragment

import android.os.Bundle
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Route
import com.quavimex.arch.core.base.BaseFragment
import com.quavimex.arch.core.common.dp
import com.qmuiteam.qmui.widget.tab.QMUITabIndicator
import com.qmuiteam.qmui.widget.tab.QMUITabSegment
import com.belvatix.api.RouterActivityPath
import com.belvatix.module.message.R
import com.belvatix.module.message.ui.adapter.MessagesTabAdapter

/**
 * The messages tab of the main screen: the chat, friends and activity pages of MessagesTabAdapter
 * under a tab strip.
 */
@Route(path = RouterActivityPath.Message.PAGER_MESSAGE)
class MessageTabFragment : BaseFragment(R.layout.message_tab_fragment) {

    override fun initView(savedInstanceState: Bundle?) {
        val tab = requireView().findViewById<QMUITabSegment>(R.id.message_tab)
        val pager = requireView().findViewById<ViewPager>(R.id.message_tab_vp)
        // The indicator is 2dp thick.
        tab.setIndicator(QMUITabIndicator(2.dp, false, true))
        // Keeps up to two pages on each side of the current one alive, so switching tabs need not
        // recreate their fragments.
        pager.offscreenPageLimit = 2
        // childFragmentManager ties the pages' fragments to this fragment's lifecycle.
        pager.adapter = MessagesTabAdapter(childFragmentManager)
        // Runs after the adapter is set, so the tabs are built from that adapter.
        tab.setupWithViewPager(pager, true)
    }
}
