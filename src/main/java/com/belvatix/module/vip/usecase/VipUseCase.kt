/*
 * Sends a completed Play Billing purchase to the server for verification. When the server reports
 * a nonzero membership, it announces the upgrade on the event bus and stores that membership on
 * the current account. The boolean result tells whether membership was granted.
 */
package com.belvatix.module.vip.usecase

import com.android.billingclient.api.Purchase
import com.drake.net.Post
import com.jeremyliao.liveeventbus.LiveEventBus
import com.quavimex.arch.core.data.account.AccountStore
import com.quavimex.arch.core.data.http.toApiResponse
import com.quavimex.arch.core.data.interactor.UseCase
import com.quavimex.arch.core.data.UseCaseResult
import com.belvatix.api.event.UpgradeVipEvent
import kotlinx.coroutines.coroutineScope

class VipUseCase : UseCase() {

    suspend fun verifyOrder(purchase: Purchase): UseCaseResult<Boolean> {
        return coroutineScope {
            val response = Post<String>("payment_notify_v2") {
                param("purchase_token", purchase.purchaseToken)
                // Only the first product id of the purchase is sent.
                param("product_id", purchase.skus[0])
            }.await().toApiResponse()

            response.handleResponse {
                // optInt gives 0 when "membership" is missing, so a missing field counts as not
                // granted.
                val membership = rawJson.getJSONObject("data").optInt("membership")
                if (membership != 0) {
                    LiveEventBus.get(UpgradeVipEvent::class.java).post(UpgradeVipEvent())
                    AccountStore.get().membership = membership
                }
                return@handleResponse membership != 0
            }
        }
    }

}
