/*
 * Supplies the four pages of a ViewPager2 by resolving each position to a Fragment through an
 * ARouter path string, so this adapter names no page classes directly.
 */
package com.belvatix.module.main.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.alibaba.android.arouter.launcher.ARouter

class MainAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {
    /**
     * Must match the branches below: position 3 reaches the else branch and gets the account page.
     */
    override fun getItemCount(): Int = 4

    override fun createFragment(position: Int): Fragment {
        return when(position) {
            0 -> ARouter.getInstance().build("/match/cardstack").navigation() as Fragment
            1 -> ARouter.getInstance().build("/message/message_list").navigation() as Fragment
            2 -> ARouter.getInstance().build("/feed/feed_tab").navigation() as Fragment
            else -> ARouter.getInstance().build("/account/account").navigation() as Fragment
        }
    }
}
