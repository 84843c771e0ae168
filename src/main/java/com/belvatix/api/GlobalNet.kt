/*
 * Sends the account's card-matching preferences to the server and cancels Net requests by group or
 * by id. The save request carries a login group tag, so cancelLoginGroup can abort it while it is
 * running. The server reply is only logged.
 */
package com.belvatix.api

import com.drake.net.Net
import com.drake.net.Post
import com.drake.net.utils.scope
import com.quavimex.arch.core.data.account.AccountStore
import timber.log.Timber

/**
 * 发起网络请求并且处理结果
 **/
object GlobalNet {

    /**
     * Group tag shared by saveCardSettings and cancelLoginGroup; cancelling this group stops the
     * settings upload.
     */
    private const val TAG_LOGIN_GROUP = "tag_login_group"

    fun saveCardSettings() {
        scope {
            val result = Post<String>("user/update", TAG_LOGIN_GROUP) {
                val info = AccountStore.get()
                param("max_distance", info.maxDistance)
                param("match_gender", info.matchGender)
                param("match_min_age", info.matchMinAge)
                param("match_max_age", info.matchMaxAge)
                param("global_search", info.matchGlobalSearch)
            }.await()
            Timber.d(result)
        }
    }

    /**
     * 正常取消请求
     * @param tag 请求所在的group
     * */
    fun cancelGroup(tag: String) {
        Net.cancelGroup(tag)
    }

    /**
     * 正常取消请求
     * @param tag 请求tag
     * */
    fun cancel(tag: String) {
        Net.cancelId(tag)
    }

    fun cancelLoginGroup() {
        cancelGroup(TAG_LOGIN_GROUP)
    }
}
