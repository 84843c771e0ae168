/*
 * Main-screen view model that keeps user data fresh while the app is in the foreground and reacts
 * to billing and push setup. A process-wide lifecycle observer starts a refresh timer on
 * foreground; on background it cancels the timer and resets the push badge. Creating the view
 * model also uploads the messaging token and starts verifying subscription purchases from the
 * billing client. refreshUser refreshes the account, reports install channel data if any is
 * pending, and copies badge counts into the shared badge LiveData. The refreshTimer field is
 * shared by startTimer, the observer's onStop and onCleared.
 */
package com.belvatix.module.main.viewmodel

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.viewModelScope
import com.android.billingclient.api.Purchase
import com.appsflyer.AppsFlyerLib
import com.galbeto.analytics.AnalyticsManager
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.ktx.messaging
import com.quavimex.arch.core.base.BaseViewModel
import com.quavimex.arch.core.base.binding.tabsegment.TabIconModel
import com.quavimex.arch.core.common.DeepLinkHelper
import com.quavimex.android.core.billing.GPBillingClient
import com.quavimex.arch.core.common.getColorEx
import com.quavimex.arch.core.common.getDp
import com.quavimex.arch.core.data.account.AccountStore
import com.quavimex.arch.core.data.cache.AppCache
import com.quavimex.arch.core.livedata.IntLiveData
import com.quavimex.arch.core.livedata.SingleLiveEvent
import com.belvatix.api.BadgeLiveDataManager
import com.belvatix.api.GlobalNet
import com.belvatix.api.feed.FeedModel
import com.belvatix.module.main.R
import com.belvatix.module.main.usecase.MainUserCase
import java.util.Timer
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import timber.log.Timber

class MainViewModel(private val mainUserCase: MainUserCase) : BaseViewModel() {
    /**
     * Non-null only between a foreground start and the next stop or clear; each onStart replaces
     * it with a new timer.
     */
    private var refreshTimer: Timer? = null

    // Refreshes periodically while the app is in the foreground
    private val lifecycleObserver = object : DefaultLifecycleObserver {

        override fun onStart(owner: LifecycleOwner) {
            super.onStart(owner)
            Timber.d("onForeground")
            startTimer()
        }

        override fun onStop(owner: LifecycleOwner) {
            super.onStop(owner)
            Timber.d("onBackground")
            // Cancelling stops the timer thread from calling refreshUser in the background; the
            // next onStart builds a fresh timer.
            refreshTimer?.cancel()
            refreshTimer = null
            resetPushBadge()
        }
    }

    val currentPageItem = IntLiveData()
    val requestFeedInfo = SingleLiveEvent<FeedModel>()
    /**
     * Each entry pairs the normal and selected icons with gray and orange tint colors; the message
     * and account tabs also get a -6dp bottom margin.
     */
    val iconTabList = arrayListOf(
        // 0
        TabIconModel(
            R.mipmap.res_ic_bottombar_home_n,
            R.mipmap.res_ic_bottombar_home_s,
            getColorEx(R.color.gray_6),
            getColorEx(R.color.orange)
        ),
        // 1
        TabIconModel(
            R.mipmap.res_ic_bottombar_message_n,
            R.mipmap.res_ic_bottombar_message_s,
            getColorEx(R.color.gray_6),
            getColorEx(R.color.orange),
            bottomMarginWithIconOrText = -getDp(6)
        ),
        // 2
        TabIconModel(
            R.mipmap.res_ic_bottombar_feed_n,
            R.mipmap.res_ic_bottombar_feed_s,
            getColorEx(R.color.gray_6),
            getColorEx(R.color.orange)
        ),
        // 3
        TabIconModel(
            R.mipmap.res_ic_bottombar_account_n,
            R.mipmap.res_ic_bottombar_account_s,
            getColorEx(R.color.gray_6),
            getColorEx(R.color.orange),
            bottomMarginWithIconOrText = -getDp(6)
        )
    )

    init {
        // Registering while the process is already started dispatches onStart right away, so the
        // timer starts immediately; the observer is process-wide and must be removed in onCleared.
        ProcessLifecycleOwner.get().lifecycle.addObserver(lifecycleObserver)

        Firebase.messaging.token.addOnSuccessListener {
            uploadPushToken(it)
        }

        viewModelScope.launch {
            // collectLatest cancels handling of a previous purchase list when a newer one arrives;
            // each purchase in the list goes to verifyOrder.
            GPBillingClient.instance.subscriptionPurchases.collectLatest {
                it.forEach { purchase ->
                    verifyOrder(purchase)
                }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        GlobalNet.cancelLoginGroup()
        ProcessLifecycleOwner.get().lifecycle.removeObserver(lifecycleObserver)

        refreshTimer?.cancel()
        refreshTimer = null
    }

    internal fun verifyOrder(purchase: Purchase) {
        // Skips users who are already VIP and purchases that are not yet PURCHASED, such as
        // pending ones; only the first SKU is sent.
        if (!AccountStore.isVip() && purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            launchVM({ mainUserCase.verifyOrder(purchase.purchaseToken, purchase.skus.first()) }, success = {

            })
        }
    }

    fun uploadPushToken(token: String) {
        // Blank tokens are not uploaded.
        if (token.isBlank()) return
        launchVM({ mainUserCase.uploadPushToken(token) }, success = {

        })
    }

    fun getShareFeedInfo() {
        val feedId = DeepLinkHelper.deepLinkFeedId
        // The deep-link feed id is used once: it is cleared right after the request is launched,
        // so a later call does not fetch it again.
        if (!feedId.isNullOrBlank()) {
            launchVM({ mainUserCase.getFeedShareInfo(feedId) }, success = {
                requestFeedInfo.value = it.data!!
            })
            DeepLinkHelper.deepLinkFeedId = null
        }
    }

    fun refreshUser() {
        launchVM({ mainUserCase.refreshUser() }, success = { entity ->
            AnalyticsManager.setUserId(AccountStore.get().userId)
        })

        // Channel data is cleared only on success, so a failed report is retried on the next
        // refresh.
        if (AppCache.nonOrganicInstallInfo.isNotBlank()) {
            launchVM({
                mainUserCase.reportChannel(
                    AppCache.nonOrganicInstallInfo,
                    AppsFlyerLib.getInstance().getAppsFlyerUID(context).orEmpty()
                )
            }, success = {
                AppCache.nonOrganicInstallInfo = ""
            })
        }

        launchVM({ mainUserCase.refreshBadge() }, success = { entity ->
            AccountStore.get().badgeCount.let {
                BadgeLiveDataManager.profileBadgeCount.value = it.newFollowerCnt
                BadgeLiveDataManager.feedActivityBadgeCount.value = it.newFeedNotifyCnt
            }
        })
    }

    private fun resetPushBadge() {
        launchVM({ mainUserCase.resetPushBadge() }, success = {

        })
    }

    private fun startTimer() {
        // An initial delay of 0 refreshes at once on foreground, then every 300,000 ms (5 minutes)
        // on a daemon thread.
        refreshTimer = kotlin.concurrent.timer(name = "", daemon = true, initialDelay = 0L, period = 1000L * 60 * 5) {
            refreshUser()
        }
    }
}
