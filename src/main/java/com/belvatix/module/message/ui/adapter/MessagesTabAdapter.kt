/*
 * Supplies three message tabs to a pager: position 0 builds a chat list, 1 a friends list and any
 * other position an activity page. The titles list holds the tab names in that same order. Only
 * the visible tab's fragment is resumed.
 */
package com.belvatix.module.message.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.quavimex.arch.core.common.getStringEx
import com.belvatix.module.message.R
import com.belvatix.module.message.ui.fragment.ActivityFragment
import com.belvatix.module.message.ui.fragment.ChatListFragment
import com.belvatix.module.message.ui.fragment.FriendsFragment

class MessagesTabAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val titles = listOf(getStringEx(R.string.res_messages_chat),
            getStringEx(R.string.res_messages_friends), getStringEx(R.string.res_messages_activity))

    /**
     * Builds a new fragment on each call; the pager asks for one only when it has none stored for
     * that position.
     */
    override fun getItem(position: Int): Fragment {
        when (position) {
            0 -> return ChatListFragment()
            1 -> return FriendsFragment()
            else -> return ActivityFragment()
        }
    }

    override fun getPageTitle(position: Int): CharSequence {
        return titles[position]
    }

    /**
     * Must equal the size of titles, or getPageTitle would index past its end.
     */
    override fun getCount(): Int {
        return 3
    }
}
