package com.quavimex.android.core.billing

import android.app.Activity
import android.content.Context
import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.queryProductDetails
import com.android.billingclient.api.queryPurchasesAsync
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.min
import kotlin.math.pow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * GPBillingClient impl
 */
class GPBillingClient private constructor() : DefaultLifecycleObserver,
    BillingClientStateListener, PurchasesUpdatedListener {

    /**
     * Assigned in onCreate. Any use before the lifecycle reaches CREATED throws
     * UninitializedPropertyAccessException, including launchBillingFlow and the query methods.
     */
    private lateinit var billingClient: BillingClient
    private var billingSetupComplete = false
    /**
     * The wait before the next reconnect attempt. It starts at 1 s, doubles after each scheduled
     * retry and is capped at 15 min: 1, 2, 4 … 512 s, then min(1024 s, 900 s) = 900 s from then
     * on. A successful setup resets it to 1 s.
     */
    private var reconnectMilliseconds = RECONNECT_TIMER_START_MILLISECONDS
    private var billingFlowInProcess = false
    private var lifecycleIsDestroy = false
    private lateinit var appContext: Context
    private val externalScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    // SharedFlow to handle any new arriving purchases (after connection to billing service).
    // If there are purchases that weren't consumed/acknowledged (for instance, due to no
    // connection), they will be returned by queryPurchases in onBillingSetupFinished right
    // after connection to billing service was set up.
    private val _subscriptionPurchases =
        MutableSharedFlow<List<Purchase>>(replay = 0, extraBufferCapacity = Int.MAX_VALUE)
    /**
     * Both flows keep no replay, so a collector only sees lists emitted after it subscribes. The
     * unbounded extra buffer means emit never suspends the coroutines that acknowledge and query.
     */
    private val _oneTimeProductPurchases =
        MutableSharedFlow<List<Purchase>>(replay = 0, extraBufferCapacity = Int.MAX_VALUE)
    val subscriptionPurchases: SharedFlow<List<Purchase>> = _subscriptionPurchases.asSharedFlow()
    val oneTimeProductPurchases: SharedFlow<List<Purchase>> = _oneTimeProductPurchases.asSharedFlow()

    // This set of products will be used to filter out purchases made via Play Store and to
    // store and reference product details.
    private var knownOneTimeProducts: MutableSet<String> = mutableSetOf()
    private var knownSubscriptionProducts: MutableSet<String> = mutableSetOf()

    // Client needs to remember all known product details, so we keep a map of ProductDetails in a
    // ConcurrentHashMap for thread-safe access.
    private val productDetailsMap = ConcurrentHashMap<String, ProductDetails>()

    // Subscription purchases marked as used; they are left out of the subscription flow.
    private val usedSubsPurchaseSet: HashSet<Purchase> = hashSetOf()

    // appContext is set by init() before this is called.
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        printLog("ON_CREATE")
        lifecycleIsDestroy = false
        // A new client is built on every onCreate. The reconnect coroutine uses whichever client
        // is current when its delay ends.
        billingClient = BillingClient
            .newBuilder(appContext)
            .setListener(this)
            .enablePendingPurchases()
            .build()
        if (!billingClient.isReady) {
            printLog("BillingClient: Start connection...")
            billingClient.startConnection(this)
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        printLog("ON_DESTROY")
        // Set before ending the connection, so any disconnect reported from now on does not
        // schedule a reconnect.
        lifecycleIsDestroy = true
        if (billingClient.isReady) {
            printLog("BillingClient: closing connection")
            billingClient.endConnection()
        }
    }

    // Handle purchases during resume as purchases should never be left unacknowledged.
    // In onResume to handle any new unfinished purchases. Any purchases that fail to
    // acknowledge should be handled here.
    // Resume during a purchase flow doesn't require to query purchases as these purchases
    // will be handled in onPurchaseUpdated.
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        printLog("ON_RESUME")
        // Nothing is queried before the first successful setup. onBillingSetupFinished runs the
        // same two queries itself.
        if (billingSetupComplete && !billingFlowInProcess) {
            // Query subscription purchases.
            queryPurchases(BillingClient.ProductType.SUBS)
            // Query one-time product purchases
            queryPurchases(BillingClient.ProductType.INAPP)
        }
    }

    // Handle billing client disconnections through retry logic.
    override fun onBillingServiceDisconnected() {
        printLog("onBillingServiceDisconnected")
        // After onDestroy no reconnect is scheduled, and billingSetupComplete keeps its last
        // value.
        if (!lifecycleIsDestroy) {
            billingSetupComplete = false
            retryBillingServiceConnectionWithExponentialBackoff()
        }
    }

    // Called when the connection to Google Play has been set up.
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        val responseCode = billingResult.responseCode
        val debugMessage = billingResult.debugMessage
        printLog("onBillingSetupFinished: $responseCode $debugMessage")
        if (responseCode == BillingClient.BillingResponseCode.OK) {
            // Reset reconnect milliseconds.
            reconnectMilliseconds = RECONNECT_TIMER_START_MILLISECONDS
            billingSetupComplete = true
            // Product details needs to be retrieved in order to launch the purchase flow. This
            // only needs to be done once connected to the billing client.
            queryAllProductDetails()

            // Query subscription purchases.
            queryPurchases(BillingClient.ProductType.SUBS)
            // Query one-time product purchases
            queryPurchases(BillingClient.ProductType.INAPP)

        } else {
            retryBillingServiceConnectionWithExponentialBackoff()
        }
    }

    /**
     * Retries the billing service connection with exponential backoff, maxing out at the time
     * specified by RECONNECT_TIMER_MAX_TIME_MILLISECONDS.
     */
    private fun retryBillingServiceConnectionWithExponentialBackoff() {
        externalScope.launch {
            delay(reconnectMilliseconds)
            billingClient.startConnection(this@GPBillingClient)
        }
        // Doubles the wait for the next retry, bounded by RECONNECT_TIMER_MAX_TIME_MILLISECONDS.
        reconnectMilliseconds = min(
            reconnectMilliseconds * 2,
            RECONNECT_TIMER_MAX_TIME_MILLISECONDS
        )
    }

    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: List<Purchase>?
    ) {
        val responseCode = billingResult.responseCode
        val debugMessage = billingResult.debugMessage
        printLog("onPurchasesUpdated: $responseCode $debugMessage")
        when (responseCode) {
            // Other response codes are only logged. No purchases are processed for them.
            BillingClient.BillingResponseCode.OK -> {
                // Purchases made outside of the app may be available here. The purchases
                // variable may be null.
                externalScope.launch {
                    // A null list makes processPurchases return at once.
                    if (purchases == null) {
                        printLog("onPurchasesUpdated: null purchase list")
                        processPurchases(null)
                    } else {
                        processPurchases(purchases)
                    }
                }
            }
        }
        // Cleared for every response code, including errors and cancellation, so the next onResume
        // queries purchases again.
        billingFlowInProcess = false
    }

    //------------------------------------------
    //            Public APIs
    //------------------------------------------

    /**
     * This is an early initialization step required by the billing class to set the context
     * for later use. See onCreate[lifecycle].
     * @param context  should be the activity or other UI component
     * @param lifecycle activity lifecycle
     * @param subsProducts subscription product set
     * @param oneTimeProducts onr-time product set
     */
    fun init(
        context: Context,
        lifecycle: Lifecycle,
        subsProducts: Set<String> = setOf(),
        oneTimeProducts: Set<String> = setOf()
    ) {
        // Force an application level context so we don't accidentally leak an activity
        appContext = context.applicationContext
        // Both sets are copied, so later changes to the caller's sets have no effect here. Each
        // call to init replaces the previous sets.
        this.knownSubscriptionProducts = subsProducts.toMutableSet()
        this.knownOneTimeProducts = oneTimeProducts.toMutableSet()
        // addObserver replays lifecycle events up to the current state, so onCreate may run inside
        // this call. That is why appContext and the product sets are assigned first.
        lifecycle.addObserver(this)
    }

    /**
     * Call this method once you are on the product details page and ready to launch the billing
     * flow for the currently displayed product.
     */
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams) : Int {
        // A client that is not ready is only logged. launchBillingFlow is still called and its
        // response code returned.
        if (!billingClient.isReady) {
            printLog("launchBillingFlow: BillingClient is not ready")
        }
        val billingResult = billingClient.launchBillingFlow(activity, params)
        val responseCode = billingResult.responseCode
        val debugMessage = billingResult.debugMessage
        printLog("launchBillingFlow: BillingResponse $responseCode $debugMessage")
        if (responseCode == BillingClient.BillingResponseCode.OK) {
            // Set only when the flow launched. onResume then skips its queries until
            // onPurchasesUpdated clears the flag.
            billingFlowInProcess = true
        }
        return responseCode
    }

    fun usedSubsPurchase(purchase: Purchase) {
        usedSubsPurchaseSet.add(purchase)
    }

    /**
     * Since consumable purchases might be acknowledged differently than non-consumable ones,
     * this method is separated from `acknowledgePurchase`.
     *
     * This will call `billingClient.consumeAsync(consumeParams, listener)` internally.
     *
     * @param purchaseToken A token that identifies the purchase to be consumed.
     */
    suspend fun consumePurchase(purchaseToken: String) : Boolean {
        val consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchaseToken).build()
        // Returns true on OK or when canFailGracefully holds. Returns false once MAX_RETRY_ATTEMPT
        // attempts are used up, or on a non-recoverable or terrible failure. A code matching none
        // of the branches moves to the next attempt without waiting.
        var retryAttempt = 1
        // Attempts to consume the |purchase| up to a total of MAX_RETRY_ATTEMPT times.
        while (retryAttempt <= MAX_RETRY_ATTEMPT) {
            var result: BillingResult? = null
            var responseCode: BillingResponse = BillingResponse(500)
            billingClient.consumeAsync(consumeParams) {
                    billingResult: BillingResult,
                    _: String
                ->
                responseCode = BillingResponse(billingResult.responseCode)
                result = billingResult
            }
            when {
                responseCode.isOk -> {
                    printLog("Acknowledge success - token: $purchaseToken")
                    return true
                }
                responseCode.canFailGracefully -> {
                    // The item is already owned.
                    printLog("Token $purchaseToken is already owned.")
                    return true
                }
                responseCode.isRecoverableError -> {
                    // Exponential backoff.
                    delay(2.0.pow(retryAttempt.toDouble()).toLong() * 500)
                    if (retryAttempt < MAX_RETRY_ATTEMPT) {
                        printLog("Retrying($retryAttempt) to acknowledge for token $purchaseToken" +
                                " - code: ${result!!.responseCode}, message: ${result!!.debugMessage}")
                    }
                }
                responseCode.isNonrecoverableError || responseCode.isTerribleFailure -> {
                    // Failed to consume the purchase, no retry as it's either non-recoverable or
                    // terrible failure happened.
                    printLog("Failed to acknowledge for token $purchaseToken - code: ${result!!.responseCode}, message: ${result!!.debugMessage}")
                    break
                }
            }
            retryAttempt++
        }
        return false
    }

    /**
     *  Acknowledge a purchase.
     *
     *  @param purchaseToken the unique key to identify the purchase.
     */
    private suspend fun acknowledgePurchase(
        purchaseToken: String
    ) = withContext(Dispatchers.Default) {
        val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
            .setPurchaseToken(purchaseToken)
            .build()
        // Attempts to acknowledge the given |purchase| up to MAX_RETRY_ATTEMPT times
        // before dropping this request.
        var retryAttempt = 1
        // Up to MAX_RETRY_ATTEMPT calls, with the same 1 s, 2 s, 4 s waits after recoverable
        // errors. A code matching no branch retries at once. The function returns Unit, so callers
        // cannot tell whether acknowledgement succeeded.
        while (retryAttempt <= MAX_RETRY_ATTEMPT) {
            val result = billingClient.acknowledgePurchase(acknowledgePurchaseParams)
            val responseCode = BillingResponse(result.responseCode)
            if (responseCode.isOk) {
                printLog("Acknowledge success - token: $purchaseToken")
                return@withContext
            } else if (responseCode.canFailGracefully) {
                // The item is already acknowledged.
                printLog("Token $purchaseToken is already owned.")
                return@withContext
            } else if (responseCode.isRecoverableError) {
                // Take exponentialBackoff
                delay(2.0.pow(retryAttempt.toDouble()).toLong() * 500)
                if (retryAttempt < MAX_RETRY_ATTEMPT) {
                    printLog("Retrying($retryAttempt) to acknowledge for token $purchaseToken" +
                            " - code: ${result.responseCode}, message: ${result.debugMessage}")
                }
            } else if (responseCode.isNonrecoverableError || responseCode.isTerribleFailure) {
                // Failed to acknowledge the purchase, no retry as it's either non-recoverable or
                // terrible failure happened.
                printLog("Failed to acknowledge for token $purchaseToken" +
                        " - code: ${result.responseCode}, message: ${result.debugMessage}")
                return@withContext
            }
            retryAttempt++
        }
    }

    /**
     * Query product details
     * @param products onr-time product set to query
     * @return An list-wrapped QueryResult object that contains list of ProductDetails if query successful
     */
    suspend fun queryOneTimeProductDetails(
        products: Set<String>
    ): QueryResult<List<ProductDetails>> {
        val productDetailsResultList = linkedMapOf<String, ProductDetails>()
        // Answers from the cache only when every requested id is cached; result keys are a subset
        // of products, so sizes are compared. Example: request {a, b}, cache holds a, 1 ≠ 2, so
        // both are queried again. An empty set returns an empty success without any query.
        productDetailsMap.entries.forEach {
            if (products.contains(it.key)) {
                productDetailsResultList[it.key] = it.value
            }
        }
        // Have we got product details for all of these queried one-time products?
        if (productDetailsResultList.values.toList().size == products.size) {
            return QueryResult.success(productDetailsResultList.values.toList())
        }

        // Product details not yet available. Query product details for the given products.
        knownOneTimeProducts.addAll(products)
        val queryResult = queryProductDetails(BillingClient.ProductType.INAPP, products)
        val billingResult = queryResult.billingResult
        val responseCode = billingResult.responseCode
        val debugMessage = billingResult.debugMessage
        printLog("queryOneTimeProductDetails: $responseCode $debugMessage")
        return when (responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                // On OK the returned list, possibly null, is cached and passed on. On any other
                // code the cache is left untouched.
                queryResult.productDetailsList?.forEach {
                    productDetailsMap[it.productId] = it
                }
                QueryResult(0, "", queryResult.productDetailsList)
            }
            else -> {
                QueryResult.fail(responseCode, debugMessage)
            }
        }
    }

    /**
     * Query subscription details
     * @param products subscription producy set to query
     * @return An list-wrapped QueryResult object that contains list of ProductDetails if query successful
     */
    suspend fun querySubscriptionProductDetails(
        products: Set<String>,
    ): QueryResult<List<ProductDetails>> {
        val productDetailsResultList = linkedMapOf<String, ProductDetails>()
        productDetailsMap.entries.forEach {
            if (products.contains(it.key)) {
                productDetailsResultList[it.key] = it.value
            }
        }
        // Have we got product details for all of these queried subscription products?
        if (productDetailsResultList.values.toList().size == products.size) {
            return QueryResult.success(productDetailsResultList.values.toList())
        }

        // Same caching rules as queryOneTimeProductDetails, applied to subscription ids.
        knownSubscriptionProducts.addAll(products)
        val queryResult = queryProductDetails(BillingClient.ProductType.SUBS, products)
        val billingResult = queryResult.billingResult
        val responseCode = billingResult.responseCode
        val debugMessage = billingResult.debugMessage
        printLog("querySubscriptionProductDetails: $responseCode $debugMessage")
        return when (responseCode) {
            BillingClient.BillingResponseCode.OK-> {
                queryResult.productDetailsList?.forEach {
                    productDetailsMap[it.productId] = it
                }
                QueryResult(0, "", queryResult.productDetailsList)
            }
            else -> {
                QueryResult.fail(responseCode, debugMessage)
            }
        }
    }

    /**
     * Queries the product details of all known subscription and one-time products up front,
     * so they are available before the user initiates a purchase.
     */
    private fun queryAllProductDetails() {
        // Both queries run one after the other in a single coroutine. Response codes are ignored;
        // only non-null detail lists are cached.
        externalScope.launch {
            // Skipped when empty, so no query is built with an empty product list.
            if (knownSubscriptionProducts.isNotEmpty()) {
                val subscriptionProductDetailsQueryResult =
                    queryProductDetails(BillingClient.ProductType.SUBS, knownSubscriptionProducts)
                subscriptionProductDetailsQueryResult.productDetailsList?.forEach {
                    productDetailsMap[it.productId] = it
                }
            }

            if (knownOneTimeProducts.isNotEmpty()) {
                val oneTimeProductQueryResult =
                    queryProductDetails(BillingClient.ProductType.INAPP, knownOneTimeProducts)
                oneTimeProductQueryResult.productDetailsList?.forEach {
                    productDetailsMap[it.productId] = it
                }
            }
        }
    }

    /**
     * Queries for in-app and subscriptions product details. May return an error if queried too
     * many times. Make sure to store the product details data, which shouldn't change often,
     * returned by this method.
     *
     */
    private suspend fun queryProductDetails(
        productType: String,
        products: Set<String>
    ) = withContext(Dispatchers.IO) {
        // One entry per id, all with the same productType.
        val productList = mutableListOf<QueryProductDetailsParams.Product>()
        products.forEach {
            productList.add(
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(it)
                    .setProductType(productType)
                    .build()
            )
        }

        val params = QueryProductDetailsParams.newBuilder().setProductList(productList).build()

        billingClient.queryProductDetails(params)
    }

    /**
     * Query subscription purchases
     */
    suspend fun querySubsPurchases(): List<Purchase>? {
        printLog("querySubsPurchases")
        val queryPurchasesParams = QueryPurchasesParams.newBuilder()
            .setProductType(BillingClient.ProductType.SUBS)
            .build()
        val result2 = billingClient.queryPurchasesAsync(queryPurchasesParams)
        printLog("processPurchases: ${result2.purchasesList.size} purchase(s)")
        val purchasesList = result2.purchasesList
        // An empty result is returned as null, not an empty list. Unacknowledged purchased items
        // are acknowledged before returning, but nothing is emitted to the flows.
        if (purchasesList.isEmpty()) {
            return null
        }
        // If a purchase is unacknowledged, it has not yet been acknowledged.
        // Developers should grant entitlement to the user, then acknowledge
        // the purchase.
        purchasesList.forEach { purchase ->
            if (isPurchased(purchase) && !purchase.isAcknowledged) {
                acknowledgePurchase(purchase.purchaseToken)
            }
        }
        logAcknowledgementStatus(purchasesList)
        return purchasesList
    }

    /**
     *  Query one-time product purchases
     */
    suspend fun queryOneTimePurchases(): List<Purchase>? {
        printLog("queryOneTimePurchases")

        val queryPurchasesParams = QueryPurchasesParams.newBuilder()
            .setProductType(BillingClient.ProductType.INAPP)
            .build()
        val result2 = billingClient.queryPurchasesAsync(queryPurchasesParams)
        printLog("processPurchases: ${result2.purchasesList.size} purchase(s)")
        val purchasesList = result2.purchasesList
        // Unlike querySubsPurchases, nothing is acknowledged here.
        if (purchasesList.isEmpty()) {
            return null
        }
        return purchasesList
    }

    /**
     *  Call the query method within the coroutine block since the query method is a suspend
     *  function.
     */
    fun queryPurchases(productType: String) {
        printLog("queryPurchases: $productType")
        externalScope.launch {
            val queryPurchasesParams = QueryPurchasesParams.newBuilder()
                .setProductType(productType).build()
            val result2 = billingClient.queryPurchasesAsync(queryPurchasesParams)
            printLog("processPurchases: ${result2.purchasesList.size} purchase(s)")
            val purchasesList = result2.purchasesList
            if (purchasesList.isEmpty()) {
                // When no purchases exist nothing is emitted, so collectors get no empty-list
                // update.
                return@launch
            }
            // If a purchase is unacknowledged, it has not yet been acknowledged.
            // Developers should grant entitlement to the user, then acknowledge
            // the purchase.
            purchasesList.forEach { purchase ->
                if (isPurchased(purchase) && !purchase.isAcknowledged) {
                    // Acknowledgements run one at a time and finish before anything is emitted.
                    acknowledgePurchase(purchase.purchaseToken)
                }
            }
            logAcknowledgementStatus(purchasesList)
            // Send result to the flow
            if (productType == BillingClient.ProductType.SUBS) {
                // Emitted even when the filter leaves the list empty, for example when every
                // purchase is marked used.
                val subsPurchases = purchasesList.filter { purchase ->
                    isPurchased(purchase) && purchase !in usedSubsPurchaseSet
                }
                _subscriptionPurchases.emit(subsPurchases)
            } else if (productType == BillingClient.ProductType.INAPP){
                _oneTimeProductPurchases.emit(purchasesList.filter { isPurchased(it) })
            }
        }
    }

    /**
     * Send purchases loaded to update subscription flow if appropriate.
     */
    internal suspend fun processPurchases(purchasesList: List<Purchase>?) {
        printLog("processPurchases: ${purchasesList?.size} purchase(s)")
        if (purchasesList == null) {
            return
        }
        // If a purchase is unacknowledged, it has not yet been acknowledged.
        // Developers should grant entitlement to the user, then acknowledge
        // the purchase.

        val subsPurchases = purchasesList.filter { purchase ->
            isPurchased(purchase) && purchase.products.any { product ->
                knownSubscriptionProducts.contains(product)
            }
        }

        // Only subscription purchases are acknowledged here. One-time purchases are emitted as
        // they are.
        subsPurchases.forEach { purchase ->
            if (!purchase.isAcknowledged) {
                acknowledgePurchase(purchase.purchaseToken)
            }
        }

        val oneTimePurchases = purchasesList.filter { purchase ->
            isPurchased(purchase) && purchase.products.any { product ->
                knownOneTimeProducts.contains(product)
            }
        }

        // Only notify listeners if new purchases were found.
        if (oneTimePurchases.isNotEmpty()) {
            _oneTimeProductPurchases.emit(oneTimePurchases)
        }

        if (subsPurchases.isNotEmpty()) {
            _subscriptionPurchases.emit(subsPurchases)
        }
        // Counts cover the whole list passed in, including purchases filtered out above.
        logAcknowledgementStatus(purchasesList)
    }

    private fun isPurchased(purchase: Purchase): Boolean =
        purchase.purchaseState == Purchase.PurchaseState.PURCHASED

    /**
     *  Log the number of purchases that are acknowledge and not acknowledged.
     */
    private fun logAcknowledgementStatus(purchasesList: List<Purchase>) {
        var ack_yes = 0
        var ack_no = 0
        for (purchase in purchasesList) {
            if (purchase.isAcknowledged) {
                ack_yes++
            } else {
                ack_no++
            }
        }
        printLog("logAcknowledgementStatus: acknowledged=$ack_yes unacknowledged=$ack_no")
    }

    companion object {
        /**
         * One shared instance per process. Its state, the product sets and the lifecycle
         * observers, is shared by every caller of init.
         */
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { GPBillingClient() }

        // Default value of reconnect milliseconds. (1 second)
        private const val RECONNECT_TIMER_START_MILLISECONDS = 1L * 1000L

        // After retry attempt reaches reconnect timer will remain at
        // RECONNECT_TIMER_MAX_TIME_MILLISECONDS.
        private const val RECONNECT_TIMER_MAX_TIME_MILLISECONDS = 1000L * 60L * 15L // 15 minutes

        // Tag for logging
        private const val TAG = "GPBillingClient"

        // Used to decide output Log or not
        private const val DEBUG = true

        // Max retry to acknowledge or consume a purchase
        private const val MAX_RETRY_ATTEMPT = 3
    }

    internal fun printLog(text: String) {
        // DEBUG is a compile-time constant, so this branch always logs.
        if (DEBUG) {
            Log.d(TAG, text)
        }
    }
}
