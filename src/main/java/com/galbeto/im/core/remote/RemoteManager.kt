/*
 * Fetches user profiles, feed details and the matched-user list with HTTP POST requests.
 * Successful results are written into StorageManager, FeedStorage or AppCache. Each request runs
 * in a coroutine started by launchUI, which records its scope in jobs. Callers get no return
 * value: results reach them through storage or, for feeds, through callbacks.
 */
package com.galbeto.im.core.remote

import com.drake.net.Post
import com.drake.net.scope.NetCoroutineScope
import com.drake.net.utils.scopeNet
import com.galbeto.im.core.storage.FeedStorage
import com.galbeto.im.core.storage.StorageManager
import com.quavimex.arch.core.data.cache.AppCache
import com.quavimex.arch.core.data.http.toApiResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import org.json.JSONObject

/**
 * [jobs] are never removed except by [clear].
 */
object RemoteManager {

    private val jobs = ArrayList<NetCoroutineScope>()

    fun refreshUserInfo(profId: String) {
        launchUI {
            val result = Post<String>("user/profile") {
                param("prof_id", profId)
            }
            val response = result.await().toApiResponse()
            if (response.isSuccess) {
                val data = response.rawJson.optJSONObject("data")
                // A successful response without a data object ends the coroutine silently and
                // leaves stored conversations unchanged.
                data ?: return@launchUI
                StorageManager.getInstance().insertOrUpdateConversation(data)
            }
        }
    }

    /**
     * @param success if feed is valid
     */
    fun refreshFeedInfo(
        feedId: String,
        success: (JSONObject) -> Unit = {},
        fail: (Int) -> Unit = {}
    ) {
        launchUI {
            val result = Post<String>("feed/feed_info_v2") {
                param(
                    "feed_id", feedId
                )
            }
            val response = result.await().toApiResponse()
            if (response.isSuccess) {
                val feed = response.rawJson.optJSONObject("data")?.getJSONArray("feed_list")
                    ?.optJSONObject(0)

                // Only the first element of feed_list is used. If data or that entry is missing,
                // neither callback runs, but a data object lacking feed_list throws and ends in
                // catch.
                if (feed != null) {
                    FeedStorage.putFeedInfo(feedId, feed)
                    success(feed)
                }
            } else {
                fail(response.errorCode)
            }
        }.catch {
            // Any exception in the request or parsing reaches fail with the fixed code 100 instead
            // of a server error code.
            fail(100)
        }
    }

    /**
     * this function must return immediately
     */
    internal fun refreshMatchedUserList(profId: String, from: Int, offset: Int) {
        launchUI {
            val result = Post<String>("user/friends_list") {
                param("prof_id", profId)
                param("from", from)
                param("offset", offset)

            }
            val response = result.await().toApiResponse()
            if (response.isSuccess) {
                val list = response.rawJson.getJSONObject("data").getJSONArray("list")
                StorageManager.getInstance().insertOrUpdateMatchedUsers(list)
                // A page shorter than offset is the last one. With offset 40, pages of 40, 40 and
                // 12 are requested from 0, 40 and 80, and only the third records the refresh time.
                if (list.length() < offset) {
                    AppCache.refreshMatchedListLastTime = System.currentTimeMillis()
                    return@launchUI
                }
                // Each further page starts a new launchUI coroutine after a one-second pause, so
                // the first call returns before any page loads.
                delay(1000)
                refreshMatchedUserList(profId, from + offset, offset)
            }

        }
    }

    fun refreshMatchedUserList(profId: String) {
        refreshMatchedUserList(profId, 0, 40)
    }

    @Deprecated("todo")
    fun refreshGroupInfo(groupId: String) {

    }

    private fun launchUI(block: suspend CoroutineScope.() -> Unit): NetCoroutineScope {
        // record net coroutine task to list
        val job = scopeNet(block = block)
        jobs.add(job)
        return job
    }

    fun clear() {
        jobs.clear()
    }
}
