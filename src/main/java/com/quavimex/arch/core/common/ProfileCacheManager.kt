package com.quavimex.arch.core.common

import com.quavimex.arch.core.data.account.model.UserProfileModel
import java.util.concurrent.ConcurrentHashMap

/** Other users' profiles last loaded, by user id; cleared on logout. */
object ProfileCacheManager {
    private val profiles = ConcurrentHashMap<String, UserProfileModel>()

    fun putProfileInfo(userId: String, profile: UserProfileModel) {
        profiles[userId] = profile
    }

    fun clear() {
        profiles.clear()
    }
}
