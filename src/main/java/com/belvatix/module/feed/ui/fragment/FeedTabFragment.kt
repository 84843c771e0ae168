/*
 * Top-level feed screen, reached by router path, that sets the title and styles the tab indicator.
 * It then links the tab bar to a ViewPager filled by FeedTabAdapter and opens on the second page.
 */
package com.belvatix.module.feed.ui.fragment

import com.alibaba.android.arouter.facade.annotation.Route
import com.belvatix.api.RouterActivityPath
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import by.kirich1409.viewbindingdelegate.viewBinding
import com.quavimex.arch.core.base.BaseFragment
import com.quavimex.arch.core.common.getColorEx
import com.quavimex.arch.core.common.dp
import com.quavimex.arch.core.common.ext.setupTopBar
import com.qmuiteam.qmui.widget.tab.QMUITabIndicator
import com.belvatix.api.routerInject
import com.belvatix.module.feed.R
import com.belvatix.module.feed.databinding.FeedTabFragmentBinding
import com.belvatix.module.feed.ui.adapter.FeedTabAdapter

@Route(path = RouterActivityPath.Feed.PAGER_FEED)
class FeedTabFragment : BaseFragment(R.layout.feed_tab_fragment) {
    private val binding by viewBinding(FeedTabFragmentBinding::bind)

    override fun initView(savedInstanceState: Bundle?) {
        routerInject()
        setupTopBar(getString(R.string.res_feed_title))
        GradientDrawable().apply {
            setColor(getColorEx(R.color.orange))
            cornerRadius = 2.dp.toFloat()
            // Width 0 and height 4dp are the indicator's drawable size.
            setSize(0, 4.dp)
            binding.feedTab.setIndicator(QMUITabIndicator(this, false, true))
        }
        // Three pages on each side stay alive, so tabs within that range are not recreated on
        // swipes.
        binding.feedTabVp.offscreenPageLimit = 3
        binding.feedTabVp.adapter = FeedTabAdapter(childFragmentManager)
        // Called after the adapter is set, so the tabs are built from its pages.
        binding.feedTab.setupWithViewPager(binding.feedTabVp, true)
        // Index 1 is the second tab; passing false jumps there with no scroll animation.
        binding.feedTabVp.setCurrentItem(1, false)
    }
}
