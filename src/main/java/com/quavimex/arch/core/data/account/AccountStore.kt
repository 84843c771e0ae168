/*
 * Keeps the single in-memory account record and routes changes to it through helper functions.
 * Each edit helper changes the current settings, badge or photo list object in place, then assigns
 * that same object back to the record's property. logout resets the record, the profile cache and
 * the network helper together. needFill reports whether any required profile field is still unset.
 */
package com.quavimex.arch.core.data.account

import com.quavimex.arch.core.common.ProfileCacheManager
import com.quavimex.arch.core.data.account.model.BadgeModel
import com.quavimex.arch.core.data.account.model.PhotoModel
import com.quavimex.arch.core.data.account.model.SettingsModel
import com.quavimex.arch.core.data.http.NetHelper

object AccountStore {
    private val accountStore = AccountInfo()

    /** Bonus notices still to be shown; the card stack counts it down. */
    var showBonusNoticeCount: Int = 0

    fun isVip(): Boolean {
        // Any non-zero membership value counts as VIP.
        return accountStore.membership != 0
    }

    fun isLogin(): Boolean {
        // A blank user id means no one is logged in.
        return accountStore.userId.isNotBlank()
    }

    fun logout() {
        accountStore.clear()
        ProfileCacheManager.clear()
        NetHelper.clear()
    }

    fun get(): AccountInfo = accountStore

    fun editSetting(key: String, value: Int) =
        accountStore.settings.run {
            update(key, value)
            accountStore.settings = this
        }

    fun editSetting(action: (SettingsModel) -> Unit) =
        accountStore.settings.run {
            action.invoke(this)
            accountStore.settings = this
        }

    fun editBadge(action: (BadgeModel) -> Unit) =
        accountStore.badgeCount.run {
            action.invoke(this)
            accountStore.badgeCount = this
        }

    fun addPublicPhoto(photo: PhotoModel) =
        accountStore.publicPhotos.run {
            // Public photos are capped at four; a fifth is silently dropped, but the list is still
            // assigned back.
            if (size < 4) {
                this.add(photo)
            }
            accountStore.publicPhotos = this
        }

    fun editPublicPhotos(action: (MutableList<PhotoModel>) -> Unit) =
        accountStore.publicPhotos.run {
            action.invoke(this)
            accountStore.publicPhotos = this
        }

    /**
     * True when any of match gender, gender, age, username, about-me or public photos is still
     * zero, blank or empty.
     */
    val needFill: Boolean
        get() = accountStore.matchGender == 0
                || accountStore.publicPhotos.isEmpty()
                || accountStore.username.isBlank()
                || accountStore.gender == 0
                || accountStore.age == 0
                || accountStore.aboutMe.isBlank()

}
