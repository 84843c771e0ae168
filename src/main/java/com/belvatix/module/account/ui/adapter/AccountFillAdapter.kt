/*
 * Supplies a ViewPager2 with one page fragment per FillPageInfo, choosing the fragment class from
 * the entry's uploadKey. Several keys share a fragment class and pass the key to it as its only
 * argument. The about-me and avatar pages take no arguments. An unlisted key throws only when that
 * page is first created, not when the adapter is built.
 */
package com.belvatix.module.account.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.belvatix.module.account.model.FillPageInfo
import com.belvatix.module.account.ui.fragment.AccountAboutFragment
import com.belvatix.module.account.ui.fragment.AccountEditPhotoFragment
import com.belvatix.module.account.ui.fragment.AccountInputFragment
import com.belvatix.module.account.ui.fragment.AccountSelectFragment
import com.belvatix.module.account.ui.fragment.AccountSelectGenderFragment
import com.belvatix.module.account.ui.fragment.AccountWheelFragment

class AccountFillAdapter(activity: FragmentActivity, private val pageList: List<FillPageInfo>) :
    FragmentStateAdapter(activity) {

    override fun getItemCount() = pageList.size

    override fun createFragment(position: Int): Fragment {
        val info = pageList[position]
        // For example, "birthday" and "height_inches" both produce an AccountWheelFragment, and
        // the passed key is the only difference between them.
        return when (info.uploadKey) {
            "username" -> AccountInputFragment.newInstance(info.uploadKey)
            "about_me" -> AccountAboutFragment()
            "birthday" -> AccountWheelFragment.newInstance(info.uploadKey)
            "height_inches" -> AccountWheelFragment.newInstance(info.uploadKey)
            "interests" -> AccountInputFragment.newInstance(info.uploadKey)
            "user_avatar" -> AccountEditPhotoFragment()
            "sex_ori" -> AccountSelectFragment.newInstance(info.uploadKey)
            "gender" -> AccountSelectGenderFragment.newInstance(info.uploadKey)
            "match_gender" -> AccountSelectGenderFragment.newInstance(info.uploadKey)
            "looking_for" -> AccountSelectFragment.newInstance(info.uploadKey)
            "new_email" -> AccountInputFragment.newInstance(info.uploadKey)
            else -> throw RuntimeException("Unknown user fill type $info")
        }
    }
}
