/*
 * Wraps a raw BillingResponseCode and sorts it into groups a caller can branch on: recoverable,
 * nonrecoverable, terrible failure, graceful failure or OK.
 */
package com.quavimex.android.core.billing

import com.android.billingclient.api.BillingClient

/**
 * See [com.android.billingclient.api.BillingClient.BillingResponseCode]
 */
@JvmInline
internal value class BillingResponse(val code: Int) {
    /**
     * Each getter builds a new set per call. The groups don't overlap, so at most one flag is true
     * for a code, and a code in no group, such as NETWORK_ERROR, leaves every flag false.
     */
    val isRecoverableError: Boolean
        get() = code in setOf(
            BillingClient.BillingResponseCode.ERROR,
            BillingClient.BillingResponseCode.SERVICE_DISCONNECTED
        )

    val isNonrecoverableError: Boolean
        get() = code in setOf(
            BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE,
            BillingClient.BillingResponseCode.BILLING_UNAVAILABLE,
            BillingClient.BillingResponseCode.DEVELOPER_ERROR
        )

    val isTerribleFailure: Boolean
        get() = code in setOf(
            BillingClient.BillingResponseCode.ITEM_UNAVAILABLE,
            BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED,
            BillingClient.BillingResponseCode.ITEM_NOT_OWNED,
            BillingClient.BillingResponseCode.USER_CANCELED
        )

    val canFailGracefully: Boolean
        get() = code == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED

    val isOk: Boolean
        get() = code == BillingClient.BillingResponseCode.OK
}
