/*
 * Backs a VIP subscription screen. On creation it sets the title from the account's VIP status,
 * queries one subscription product to fill the price and the button, and starts collecting
 * subscription purchases before asking the billing client to query them. Each purchased item on a
 * non-VIP account goes to the use case for verification. When the account is VIP afterwards, the
 * button hides and a dialog event fires. launchBillingFlow does nothing until the product details
 * have arrived.
 */
package com.belvatix.module.vip.viewmodel

import android.app.Activity
import androidx.lifecycle.viewModelScope
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.quavimex.arch.core.base.BaseViewModel
import com.quavimex.arch.core.common.getStringEx
import com.quavimex.arch.core.data.account.AccountStore
import com.quavimex.arch.core.data.http.ErrorCode
import com.quavimex.arch.core.livedata.BooleanLiveData
import com.quavimex.arch.core.livedata.SingleLiveEvent
import com.quavimex.arch.core.livedata.StringLiveData
import com.belvatix.module.vip.R
import com.belvatix.module.vip.usecase.VipUseCase
import com.quavimex.android.core.billing.GPBillingClient
import com.quavimex.android.core.billing.maxPricingPhase
import com.quavimex.android.core.billing.setProductDetailsParams
import kotlinx.coroutines.launch

class VipViewModel(private val vipUseCase: VipUseCase) : BaseViewModel() {

    private val billingClient by lazy { GPBillingClient.instance }

    val vipTitle = StringLiveData()
    val vipPrice = StringLiveData()
    val showButton = BooleanLiveData()
    val showPayDialog = SingleLiveEvent<Any>()
    /**
     * Set only by the product query below. It stays null if that query fails or returns nothing,
     * which makes launchBillingFlow return early.
     */
    private var currentProductDetails: ProductDetails? = null

    init {
        if (AccountStore.isVip()) {
            vipTitle.value = getStringEx(R.string.res_vip_premium_member_title)
        } else {
            vipTitle.value = getStringEx(R.string.res_vip_upgrade_title)
        }
        viewModelScope.launch {
            // If the data is null or the list is empty, the price and button are never set, so the
            // button never appears.
            billingClient.querySubscriptionProductDetails(setOf("android.vip.1month")).data?.let { list ->
                if (list.isNotEmpty()) {
                    val details = list.first()
                    currentProductDetails = details
                    // The price comes from the first offer's maxPricingPhase. If there is no
                    // offer, the string is formatted with an empty price.
                    vipPrice.value = getStringEx(
                        R.string.res_vip_price,
                        details.subscriptionOfferDetails?.firstOrNull()?.maxPricingPhase?.formattedPrice ?: ""
                    )
                    showButton.value = !AccountStore.isVip()
                }
            }
        }
        viewModelScope.launch {
            billingClient.subscriptionPurchases.collect { list ->
                list.forEach { purchase ->
                    verifyOrder(purchase)
                }
            }
        }
        // The collector is launched before the purchases are queried.
        billingClient.queryPurchases(BillingClient.ProductType.SUBS)
    }

    private fun verifyOrder(purchase: Purchase) {
        // Pending purchases are skipped. Once the account is VIP, purchases in later emissions are
        // not verified again.
        if (!AccountStore.isVip() && purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            launchVM(
                block = {
                    vipUseCase.verifyOrder(purchase)
                },
                success = {
                    if (AccountStore.isVip()) {
                        // VIP status is checked again after verification. If the use case leaves
                        // the account non-VIP, the UI stays as it is.
                        showButton.value = false
                        showPayDialog.postValue(1)
                    }
                },
                errorCall = {
                    showToast(ErrorCode.getErrorMessage(ErrorCode.NetworkError))
                }
            )
        }
    }

    fun launchBillingFlow(activity: Activity) {
        if (currentProductDetails == null) return
        // Uses the first offer's token, or null when the product has no offers. The account's
        // userId is attached as the account identifier.
        val billingParams: BillingFlowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParams(currentProductDetails!!, currentProductDetails!!.subscriptionOfferDetails?.firstOrNull()?.offerToken)
            .setObfuscatedAccountId(AccountStore.get().userId)
            .build()
        billingClient.launchBillingFlow(activity, billingParams)
    }
}
