/*
 * Mirrors the stored account into observable fields for a profile screen. Each lifecycle resume
 * re-reads the account store and overwrites every field, so the screen shows whatever the store
 * holds at that moment.
 */
package com.belvatix.module.account.viewmodel

import android.net.Uri
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.quavimex.arch.core.base.BaseViewModel
import com.quavimex.arch.core.data.account.AccountStore
import com.quavimex.arch.core.livedata.BooleanLiveData
import com.quavimex.arch.core.livedata.StringLiveData
import com.belvatix.module.account.R

class AccountProfileViewModel : BaseViewModel() {

    val avatarPhoto = MutableLiveData<Uri>()
    val userName = StringLiveData()
    val userInfo = StringLiveData()

    val followersCount = StringLiveData()
    val followingCount = StringLiveData()
    val feedCount = StringLiveData()

    val hasNewFollowers = BooleanLiveData()
    val vipCellTitle = StringLiveData()


    /**
     * The lifecycle callback delegates to the no-argument overload, so the same refresh can also
     * be run directly without an owner.
     */
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        onResume()
    }

    /**
     * 页面恢复时刷新账户信息
     */
    fun onResume() {
        val user = AccountStore.get()
        avatarPhoto.value = user.bigAvatarUri
        userName.value = user.username
        userInfo.value = user.genderAndAge

        // Counts are converted to text here, so a zero count still shows as "0" rather than an
        // empty field.
        followersCount.value = "${user.followerCount}"
        followingCount.value = "${user.followingCount}"
        feedCount.value = "${user.feedCount}"
        // Only a positive new-follower count sets the badge flag; zero or a negative count clears
        // it.
        hasNewFollowers.value = user.badgeCount.newFollowerCnt > 0
        // Any nonzero membership value picks the premium title; only 0 shows the upgrade prompt.
        vipCellTitle.value =  if (user.membership != 0) {
              context.getString(R.string.res_vip_premium_member_title)
        } else {
              context.getString(R.string.res_vip_upgrade_title)
        }
    }

}
