/*
 * Kotlin extensions over Play Billing product and purchase types: price-phase lookups on
 * subscription offers, plus helpers that assemble BillingFlowParams and launch the flow through
 * the shared GPBillingClient instance, logging the result.
 */
package com.quavimex.android.core.billing

import android.app.Activity
import android.util.Log
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase

/**
 * minBy and maxBy compare priceAmountMicros, and both throw NoSuchElementException on an empty
 * phase list.
 */
val ProductDetails.SubscriptionOfferDetails.minPricingPhase: ProductDetails.PricingPhase
    get() = pricingPhases.pricingPhaseList.minBy { it.priceAmountMicros }

val ProductDetails.SubscriptionOfferDetails.maxPricingPhase: ProductDetails.PricingPhase
    get() = pricingPhases.pricingPhaseList.maxBy { it.priceAmountMicros }

/**
 * Only the first pricing phase decides the period type for the whole offer.
 */
val ProductDetails.SubscriptionOfferDetails.billingPeriodType
    get() = pricingPhases.pricingPhaseList.first().billingPeriodType

/**
 * Matches billingPeriod exactly, so a period with no enum entry, such as P2W, makes first throw.
 */
val ProductDetails.PricingPhase.billingPeriodType
    get() = BillingPeriodType.values().first { it.value == this.billingPeriod }

val ProductDetails.hasOfferId: Boolean
    get() = subscriptionOfferDetails?.any { !it.offerId.isNullOrBlank() } == true

/**
 * Keeps the characters before the first digit, so "US$4.99" gives "US$".
 */
val ProductDetails.PricingPhase.currencyUnitFormat
    get() = formattedPrice.takeWhile { !it.isDigit() }

inline fun buildBillingFlowParams(
    accountId: String, builder: BillingFlowParams.Builder.() -> Unit
): BillingFlowParams {
    // The caller's block runs after these defaults, so it can override the personalized flag or
    // the account id.
    return BillingFlowParams.newBuilder()
        .setIsOfferPersonalized(true) // 是否支持个性优惠
        .setObfuscatedAccountId(accountId)
        .apply { builder() }
        .build()
}

fun BillingFlowParams.launchBillingFlow(activity: Activity) {
    Log.d(
        "launchBillingFlow",
        "launchBillingFlow code: ${GPBillingClient.instance.launchBillingFlow(activity, this)}"
    )
}

fun BillingFlowParams.Builder.setProductDetailsParams(
    details: ProductDetails, offsetToken: String? = null
): BillingFlowParams.Builder =
    setProductDetailsParamsList(
        listOf(BillingFlowParams.ProductDetailsParams.newBuilder().apply {
            setProductDetails(details)
            // The offer token is set only when one is passed.
            if (offsetToken != null) {
                setOfferToken(offsetToken)
            }
        }.build())
    )

fun BillingFlowParams.Builder.setSubscriptionUpdateParams(
    purchase: Purchase,
    replacementMode: Int = 3
) = setSubscriptionUpdateParams(
    BillingFlowParams.SubscriptionUpdateParams.newBuilder()
        .setOldPurchaseToken(purchase.purchaseToken)
        .setSubscriptionReplacementMode(replacementMode)
        .build()
)
