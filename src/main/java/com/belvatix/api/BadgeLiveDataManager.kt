/*
 * Holds badge counters shared across the app as LiveData, where the chat, friends and
 * feed-activity counts feed a MediatorLiveData that republishes their sum whenever any one of them
 * changes, while profileBadgeCount stands alone.
 */
package com.belvatix.api

import androidx.lifecycle.MediatorLiveData
import com.quavimex.arch.core.livedata.IntLiveData

object BadgeLiveDataManager {

    val profileBadgeCount = IntLiveData()
    val messageBadgeCount = MediatorLiveData<Int>()
    val chatBadgeCount = IntLiveData()
    val friendsBadgeCount = IntLiveData()
    val feedActivityBadgeCount = IntLiveData()

    init {
        messageBadgeCount.addSource(chatBadgeCount) {
            // Each handler posts the full sum, not just its own source; the !! calls throw if any
            // count is still null. For example, chat 2, friends 1 and feed 4 post 7.
            messageBadgeCount.postValue(chatBadgeCount.value!! + friendsBadgeCount.value!! + feedActivityBadgeCount.value!!)
        }
        messageBadgeCount.addSource(feedActivityBadgeCount) {
            messageBadgeCount.postValue(chatBadgeCount.value!! + friendsBadgeCount.value!! + feedActivityBadgeCount.value!!)
        }
        messageBadgeCount.addSource(friendsBadgeCount) {
            messageBadgeCount.postValue(chatBadgeCount.value!! + friendsBadgeCount.value!! + feedActivityBadgeCount.value!!)
        }
    }
}
