package com.quavimex.arch.core.common.billing

import android.app.Activity
import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import timber.log.Timber

/**
 * Google Play Billing for the VIP subscription, tied to the lifecycle it observes: connects on
 * create, disconnects on destroy. The subscription's details and the user's purchases are
 * published as flows.
 */
class BillingClientLifecycle private constructor(context: Context) : DefaultLifecycleObserver,
    PurchasesUpdatedListener, BillingClientStateListener {

    private val _purchases = MutableStateFlow<List<Purchase>>(emptyList())
    val purchases: StateFlow<List<Purchase>> = _purchases

    private val _productWithProductDetails = MutableStateFlow<Map<String, SkuDetails>>(emptyMap())

    /** Details of the subscription by product id. */
    val productWithProductDetails: StateFlow<Map<String, SkuDetails>> = _productWithProductDetails

    private val billingClient: BillingClient = BillingClient.newBuilder(context.applicationContext)
        .setListener(this)
        .enablePendingPurchases()
        .build()

    override fun onCreate(owner: LifecycleOwner) {
        connect()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        if (billingClient.isReady) {
            billingClient.endConnection()
        }
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        Timber.d("billing setup: ${billingResult.responseCode} ${billingResult.debugMessage}")
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            queryProductDetails()
            queryPurchases()
        }
    }

    override fun onBillingServiceDisconnected() {
        Timber.d("billing service disconnected")
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            _purchases.value = purchases
        }
    }

    /** Asks for the subscription's details; before the connection is up, the setup asks again. */
    fun queryProductDetails() {
        if (!billingClient.isReady) {
            connect()
            return
        }
        val params = SkuDetailsParams.newBuilder()
            .setType(BillingClient.SkuType.SUBS)
            .setSkusList(PRODUCT_IDS)
            .build()
        billingClient.querySkuDetailsAsync(params) { result, details ->
            if (result.responseCode == BillingClient.BillingResponseCode.OK && details != null) {
                _productWithProductDetails.value = details.associateBy { it.sku }
            }
        }
    }

    /** Asks for the user's subscriptions; before the connection is up, the setup asks again. */
    fun queryPurchases() {
        if (!billingClient.isReady) {
            connect()
            return
        }
        val params = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build()
        billingClient.queryPurchasesAsync(params) { result, purchases ->
            if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                _purchases.value = purchases
            }
        }
    }

    /** Opens Google Play's purchase screen; answers its response code. */
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): Int =
        billingClient.launchBillingFlow(activity, params).responseCode

    private fun connect() {
        if (!billingClient.isReady) {
            billingClient.startConnection(this)
        }
    }

    companion object {
        private val PRODUCT_IDS = listOf("android.vip.1month")

        @Volatile
        private var instance: BillingClientLifecycle? = null

        fun getInstance(context: Context): BillingClientLifecycle =
            instance ?: synchronized(this) {
                instance ?: BillingClientLifecycle(context).also { instance = it }
            }
    }
}
