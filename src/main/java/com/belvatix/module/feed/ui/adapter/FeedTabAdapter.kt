/*
 * Supplies the three feed tabs of a ViewPager, each a list fragment for one discovery type, with
 * titles looked up in the same order. Only the current page's fragment reaches the resumed state.
 */
package com.belvatix.module.feed.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.quavimex.arch.core.common.getStringEx
import com.belvatix.module.feed.R
import com.belvatix.module.feed.model.FeedDiscoveryType
import com.belvatix.module.feed.ui.fragment.FeedListFragment

class FeedTabAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val titles = listOf(
        getStringEx(R.string.res_feed_tab_following),
        getStringEx(R.string.res_feed_tab_recommended),
        getStringEx(R.string.res_feed_tab_nearby)
    )

    /**
     * Position 0 is following, 1 is recommended and any other position is nearby, so the titles
     * list must keep this order.
     */
    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> FeedListFragment.newInstance(FeedDiscoveryType.FOLLOW)
            1 -> FeedListFragment.newInstance(FeedDiscoveryType.RECOMMENDED)
            else -> FeedListFragment.newInstance(FeedDiscoveryType.NEARBY)
        }
    }

    override fun getPageTitle(position: Int): CharSequence {
        return titles[position]
    }

    override fun getCount(): Int {
        return 3
    }
}
