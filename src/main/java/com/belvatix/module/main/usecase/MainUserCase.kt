/*
 * Wraps account-related server calls as suspend functions: each posts form parameters to an
 * endpoint, awaits the string body, converts it with toApiResponse and hands it to handleResponse
 * with a block that reads rawJson to build the result. Several blocks also change shared state,
 * such as the AccountStore membership and badge count and the AppCache install info, or post
 * LiveEventBus events that ask listeners to refresh. None of the calls depends on another running
 * first.
 */
package com.belvatix.module.main.usecase

import com.drake.net.Post
import com.jeremyliao.liveeventbus.LiveEventBus
import com.quavimex.arch.core.common.json.parseArray
import com.quavimex.arch.core.common.json.parseObject
import com.quavimex.arch.core.data.UseCaseResult
import com.quavimex.arch.core.data.account.AccountStore
import com.quavimex.arch.core.data.account.model.BadgeModel
import com.quavimex.arch.core.data.cache.AppCache
import com.quavimex.arch.core.data.http.toApiResponse
import com.quavimex.arch.core.data.interactor.UseCase
import com.quavimex.arch.core.data.mapper.AccountMapper
import com.belvatix.api.event.RefreshAccountUIEvent
import com.belvatix.api.event.UpgradeVipEvent
import com.belvatix.api.feed.FeedModel
import kotlinx.coroutines.coroutineScope

class MainUserCase : UseCase() {
    /**
     * Used only by refreshUser to apply the returned account data.
     */
    private val mapper = AccountMapper()

    suspend fun verifyOrder(purchaseToken: String, productId: String): UseCaseResult<Any> =
        coroutineScope {
            val response = Post<String>("payment_notify_v2") {
                param("purchase_token", purchaseToken)
                param("product_id", productId)
            }.await()
            handleResponse(response.toApiResponse()) {
                val membership = rawJson.getJSONObject("data").optInt("membership")
                // Zero counts as no change, so for example 2 posts the upgrade event and is
                // stored, while 0 leaves the stored membership as it was.
                if (membership != 0) {
                    LiveEventBus.get(UpgradeVipEvent::class.java).post(UpgradeVipEvent())
                    AccountStore.get().membership = membership
                }
            }
        }

    suspend fun uploadPushToken(token: String): UseCaseResult<Any> = coroutineScope {
        val response = Post<String>("user/device_token") {
            param("device_token", token)
            // The sandbox flag is always sent as 0 from here.
            param("sandbox", 0)
        }.await()
        handleResponse(response.toApiResponse()) {
            rawJson
        }
    }

    suspend fun getFeedShareInfo(feedId: String): UseCaseResult<FeedModel> = coroutineScope {
        val response = Post<String>("feed/feed_share_info") {
            param("feed_id", feedId)
        }.await()
        handleResponse(response.toApiResponse()) {
            val feedList = rawJson.getJSONObject("data").getString("feed_list")
            // Only the first parsed feed is returned, so an empty feed_list makes the index lookup
            // throw inside the block.
            parseArray(feedList, FeedModel::class.java)[0]
        }
    }

    suspend fun refreshUser(): UseCaseResult<Any> = coroutineScope {
        val response = Post<String>("user/refresh").await()
        handleResponse(response.toApiResponse()) {
            val data = rawJson.getJSONObject("data")
            // The block returns the raw data object, not a mapped value, and posts the refresh
            // event only after transform has run.
            mapper.transform(data)
            LiveEventBus.get(RefreshAccountUIEvent::class.java).post(RefreshAccountUIEvent())
            data
        }
    }

    suspend fun refreshBadge(): UseCaseResult<BadgeModel> = coroutineScope {
        val response = Post<String>("notify/stat").await()
        handleResponse(response.toApiResponse()) {
            // Data is read as a string here and parsed into BadgeModel, not read as a nested JSON
            // object.
            val data = rawJson.optString("data")
            val badge = parseObject(data, BadgeModel::class.java)
            // The same parsed badge is stored and returned, so callers and AccountStore see one
            // object.
            AccountStore.get().badgeCount = badge
            badge
        }
    }

    suspend fun resetPushBadge(): UseCaseResult<Any> = coroutineScope {
        val response = Post<String>("reset_push_badge").await()
        handleResponse(response.toApiResponse()) {
            rawJson
        }
    }

    suspend fun reportChannel(payload: String, appsflyerId: String): UseCaseResult<Any> =
        coroutineScope {
            val response = Post<String>("user/report_channel") {
                param("payload", payload)
                param("appsflyer_id", appsflyerId)
            }.await()
            handleResponse(response.toApiResponse()) {
                // The cached install info is cleared inside the response block.
                AppCache.nonOrganicInstallInfo = ""
                rawJson
            }
        }

}
