/*
 * Drives the main module after a full launcher, splash and phone login, then checks the main
 * screen's tabs and badges, the activities started for result after login, the location check,
 * push handling, session expiry and bans, version dialogs, ARouter routes, and the VIP and billing
 * paths. Every test runs against AppStart.server, whose calls list records request paths.
 * waitForCall looks only past a given index, so tests note calls.size before acting and count only
 * the requests that follow. The server and AppCache are shared, so tests that change backend
 * versions restore them in finally blocks.
 */
package com.belvatix.module.main

import android.Manifest
import android.app.Activity
import android.app.NotificationManager
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.Uri
import android.telephony.TelephonyManager
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.launcher.ARouter
import com.alvalio.crossdresser.dating.belvatix.AppStart
import com.alvalio.crossdresser.dating.belvatix.AppTest
import com.alvalio.crossdresser.dating.belvatix.ShellTaps
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.belvatix.api.feed.FeedModel
import com.belvatix.module.login.ui.DeepLinkActivity
import com.belvatix.module.login.ui.SplashActivity
import com.belvatix.module.main.push.PushMessagingService
import com.belvatix.module.main.ui.CheckLocationSettingsActivity
import com.belvatix.module.main.ui.MainActivity
import com.belvatix.module.match.ui.MatchedActivity
import com.quavimex.arch.core.data.account.model.UserProfileModel
import com.quavimex.android.core.billing.GPBillingClient
import com.quavimex.arch.core.common.DeepLinkHelper
import com.quavimex.arch.core.data.account.AccountStore
import com.quavimex.arch.core.data.cache.AppCache
import com.qmuiteam.qmui.widget.tab.QMUITabSegment2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class MainJobsTest : AppTest() {

    /** Launcher → splash → phone login (+1 [phone]) → the main screen, as a user gets there. */
    private fun loginToMain(phone: String): MainActivity {
        shadowOf(AppStart.app().getSystemService(TelephonyManager::class.java)).apply {
            setNetworkCountryIso("us"); setSimCountryIso("us")
        }
        val splash = AppStart.open<Activity>(AppStart.launcherIntent()).get()
        AppStart.idle(3000)
        AppStart.tap(splash.findViewById<View>(com.belvatix.module.login.R.id.btn_login))
        val login = AppStart.follow<Activity>(splash).get()
        login.findViewById<EditText>(com.belvatix.module.login.R.id.et_phone_number).setText(phone)
        AppStart.idle(600)
        val before = AppStart.server.lastSmsCode
        AppStart.tap(login.findViewById<View>(com.belvatix.module.login.R.id.btn_action))
        // Unlike the login tests, this path asserts each wait, so a missing SMS code or login
        // fails here with a message instead of later.
        assertTrue("no code sent", AppStart.waitFor { AppStart.server.lastSmsCode != before })
        val pin = login.findViewById<android.view.ViewGroup>(com.belvatix.module.login.R.id.pin_code)
        (pin.getChildAt(0) as EditText).setText(AppStart.server.lastSmsCode)
        assertTrue("not logged in", AppStart.waitFor { AccountStore.isLogin() })
        AppStart.started(login)
        return AppStart.follow<MainActivity>(login).get()
    }

    /** An account with a whole profile that logs in with +1 [phone]. */
    private fun completeAccount(phone: String, name: String) = AppStart.server.createPhoneAccount("1$phone", name)

    /**
     * drop(from) skips the first from recorded calls, and contains needs an exact path match. With
     * from taken as calls.size before an action, only requests made after it can end the wait.
     */
    private fun waitForCall(path: String, from: Int = 0) =
        AppStart.waitFor { AppStart.server.calls.drop(from).contains(path) }

    @Test
    fun mainShowsFourTabsWithTheNewFollowersAndMessageBadges() {
        // Before login, a second account follows me and likes a post of mine, so the main screen
        // starts with pending notices.
        val me = completeAccount("5550002001", "m1")
        val fan = AppStart.server.createAccount("m1fan")
        AppStart.server.follow(fan, me)
        AppStart.server.likeFeed(fan, AppStart.server.postFeed(me, "m1 post"))
        val main = loginToMain("5550002001")
        AppStart.idle(600)
        val tabs = main.findViewById<QMUITabSegment2>(R.id.main_bottom_tab)
        val pager = main.findViewById<ViewPager2>(R.id.main_view_pager)
        assertEquals(4, pager.adapter!!.itemCount)
        assertEquals(4, tabs.tabCount)
        assertEquals(1, tabs.getSignCount(3))
        // The follow and the like on my post are new activity notices: the Message tab counts them.
        assertTrue(AppStart.waitFor { tabs.getSignCount(1) == 2 })
        // At first only the first page's fragment must exist. Paging to 1, 2 and 3 without
        // animation makes the pager create the rest, which are checked by simple class name.
        val pages = main.supportFragmentManager.fragments.map { it.javaClass.simpleName }
        assertTrue(pages.toString(), pages.contains("CardStackV2Fragment"))
        for (page in 1..3) {
            pager.setCurrentItem(page, false)
            AppStart.idle(300)
        }
        val all = main.supportFragmentManager.fragments.map { it.javaClass.simpleName }
        assertTrue(all.toString(), all.containsAll(listOf("MessageTabFragment", "FeedTabFragment", "AccountProfileFragment")))
    }

    @Test
    fun afterLoginFillThenLocationEachAfterTheLastOnesResult() {
        val main = loginToMain("5550002002") // a new account: its profile needs filling
        // Robolectric records a for-result start in two lists. After popping the fill start here,
        // the plain record is also dropped, so peek sees only later starts.
        val fill = shadowOf(main).nextStartedActivityForResult
        assertEquals("com.belvatix.module.account.ui.AccountFillActivity", fill.intent.component!!.className)
        assertEquals(100, fill.requestCode)
        shadowOf(main).nextStartedActivity
        AppStart.idle(300)
        // Nothing further may start until the fill screen returns. RESULT_OK then starts the
        // location check with request code 101.
        assertEquals(null, shadowOf(main).peekNextStartedActivity())
        shadowOf(main).receiveResult(fill.intent, Activity.RESULT_OK, null)
        AppStart.idle(100)
        val location = shadowOf(main).nextStartedActivityForResult
        assertEquals(CheckLocationSettingsActivity::class.java.name, location.intent.component!!.className)
        assertEquals(101, location.requestCode)
    }

    @Test
    fun aCancelledStepLeavesTheNextOneWaiting() {
        val main = loginToMain("5550002032")
        val fill = shadowOf(main).nextStartedActivityForResult
        shadowOf(main).nextStartedActivity
        // A cancelled fill result must start nothing, not even after 300 ms.
        shadowOf(main).receiveResult(fill.intent, Activity.RESULT_CANCELED, null)
        AppStart.idle(300)
        assertEquals(null, shadowOf(main).peekNextStartedActivity())
    }

    @Test
    fun deepLinkOpensTheSharedPostAfterTheLocationStep() {
        completeAccount("5550002006", "l6")
        val poster = AppStart.server.createAccount("l6poster")
        val post = AppStart.server.postFeed(poster, "shared post")
        val first = loginToMain("5550002006")
        // Drops the first main screen's pending start so it does not mix with what the deep link
        // leads to.
        shadowOf(first).nextStartedActivity
        val link = Robolectric.buildActivity(DeepLinkActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse("belvatix://open/feed?feed_id=$post"))).setup().get()
        // With an account logged in, the link opens MainActivity directly instead of the splash
        // screen the logged-out link test expects.
        assertEquals(MainActivity::class.java.name, AppStart.started(link))
        val main = AppStart.follow<MainActivity>(link).get()
        val location = shadowOf(main).nextStartedActivityForResult
        assertEquals(101, location.requestCode)
        // Waits for the share info request before returning the location result, so the details
        // can open only after the location step.
        waitForCall("feed/feed_share_info")
        shadowOf(main).receiveResult(location.intent, Activity.RESULT_OK, null)
        // The share info's answer may still be on its way: the details open once it is in.
        AppStart.waitFor { shadowOf(main).peekNextStartedActivity()?.component?.className == "com.belvatix.module.feed.ui.FeedDetailsActivity" }
        val details = shadowOf(main).nextStartedActivityForResult
        assertEquals("com.belvatix.module.feed.ui.FeedDetailsActivity", details.intent.component!!.className)
        assertEquals(102, details.requestCode)
        // The details intent carries the post as a parcelable FeedModel whose feedId matches the
        // link's feed_id.
        assertEquals(post, details.intent.getParcelableExtra<FeedModel>("request_feed_details")!!.feedId)
    }

    @Test
    fun locationCheckAsksForThePermissionThenStopsAtPlayServices() {
        completeAccount("5550002003", "m3")
        val main = loginToMain("5550002003")
        // Returns false and starts the check screen, because nothing has granted the permission
        // yet.
        assertFalse(main.checkLocationSetting())
        val check = AppStart.follow<CheckLocationSettingsActivity>(main).get()
        AppStart.idle(600)
        AppStart.tap(check.findViewById<View>(R.id.location_action_btn))
        AppStart.idle(100)
        val asked = shadowOf(check).lastRequestedPermission
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, asked.requestedPermissions[0])
        // A denial is delivered by hand. The button text must then change to the open-settings
        // string.
        check.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            intArrayOf(PackageManager.PERMISSION_DENIED))
        AppStart.idle(100)
        assertEquals(check.getString(R.string.res_location_open_settings),
            check.findViewById<TextView>(R.id.location_action_btn).text.toString())

        // Grants the permission and turns GPS on, so the second tap gets past both and reaches the
        // Play services check.
        shadowOf(AppStart.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(AppStart.app().getSystemService(LocationManager::class.java))
            .setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        AppStart.idle(600)
        AppStart.tap(check.findViewById<View>(R.id.location_action_btn))
        AppStart.idle(100)
        // Google Play services are not on this device: the check stops there, with their dialog.
        assertTrue(ShadowDialog.getLatestDialog()?.isShowing == true)
        assertFalse(check.isFinishing)
    }

    @Test
    fun browseSearchesOnceTheLocationCheckHasEnded() {
        completeAccount("5550002033", "m3b")
        val main = loginToMain("5550002033")
        AppStart.requestsDone()
        val check = AppStart.follow<CheckLocationSettingsActivity>(main).get()
        // The check screen covers the main screen, which stops meanwhile.
        val mainScreen = AppStart.controllerOf(main).pause().stop()
        AppStart.idle(600)
        // Gives the device a location at 40.0, -74.0 before the tap, so the check can finish and
        // the later match/location request can follow.
        AppStart.deviceWithLocation(40.0, -74.0)
        val from = AppStart.server.calls.size
        AppStart.tap(check.findViewById(R.id.location_action_btn))
        assertTrue(AppStart.waitFor { check.isFinishing })
        mainScreen.restart()
        // Returns the check's result between restart and resume, the order the platform calls
        // onActivityResult before onResume.
        shadowOf(main).receiveResult(shadowOf(main).nextStartedActivityForResult.intent, Activity.RESULT_OK, null)
        mainScreen.resume()
        // The check's re-search reaches Browse once it is started again.
        assertTrue(waitForCall("match/location", from))
    }

    /** The messaging host hands the service a message: its intent, as Firebase's receiver passes it. */
    private fun push(vararg data: Pair<String, String>) {
        val service = Robolectric.buildService(PushMessagingService::class.java).create().get()
        // Builds the receive intent the service handles, with each pair as a string extra.
        service.handleIntent(Intent("com.google.android.c2dm.intent.RECEIVE").apply {
            data.forEach { putExtra(it.first, it.second) }
        })
        AppStart.idle(100)
    }

    @Test
    fun aRefreshEventRefreshesTheAccountReportsTheChannelAndTheBadges() {
        val me = completeAccount("5550002004", "m4")
        val main = loginToMain("5550002004")
        AppStart.idle(600)
        val tabs = main.findViewById<QMUITabSegment2>(R.id.main_bottom_tab)
        // No follower badge before the push. The follow made afterwards should raise it to 1
        // through the refresh.
        assertEquals(0, tabs.getSignCount(3))
        AppStart.server.follow(AppStart.server.createAccount("m4fan"), me)
        // Sets install info before the push so the channel report has something to send. Clearing
        // it afterwards is the sign the report was handled.
        AppCache.nonOrganicInstallInfo = "{\"af_status\":\"Non-organic\"}"
        val from = AppStart.server.calls.size
        push("message" to "someone likes you")
        // Each required path is also the assertion message, so a failure names the missing
        // request.
        for (call in listOf("user/refresh", "user/report_channel", "notify/stat")) assertTrue(call, waitForCall(call, from))
        assertTrue(AppStart.waitFor { AppCache.nonOrganicInstallInfo.isEmpty() })
        assertTrue(AppStart.waitFor { tabs.getSignCount(3) == 1 })
    }

    @Test
    fun theBackgroundResetsThePushBadgeAndTheForegroundRefreshesTheAccount() {
        completeAccount("5550002005", "m5")
        loginToMain("5550002005")
        AppStart.idle(600)
        // from is taken again before each step, so the foreground requests must be new ones, not
        // left over from going to the background.
        var from = AppStart.server.calls.size
        AppStart.background()
        assertTrue(waitForCall("reset_push_badge", from))
        from = AppStart.server.calls.size
        AppStart.foreground()
        // The 5-minute refresh timer's first run.
        for (call in listOf("user/refresh", "notify/stat")) assertTrue(call, waitForCall(call, from))
    }

    @Test
    fun theMessagingTokenIsUploaded() {
        val me = completeAccount("5550002016", "m6")
        loginToMain("5550002016")
        val service = Robolectric.buildService(PushMessagingService::class.java).create().get()
        // A new-token intent with the token extra. The server must then hold that token for this
        // account.
        service.handleIntent(Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "fcm-token-m6"))
        assertTrue(AppStart.waitFor { AppStart.server.deviceToken(me) == "fcm-token-m6" })
    }

    @Test
    fun aPushMessageShowsANotificationThatOpensMain() {
        completeAccount("5550002007", "m7")
        loginToMain("5550002007")
        val notifications = shadowOf(AppStart.app().getSystemService(NotificationManager::class.java))
        // A push with only type 4 shows no notification, while one with a message shows it as the
        // content text.
        push("type" to "4")
        assertEquals(0, notifications.allNotifications.size)
        push("message" to "You have a new match")
        val shown = notifications.getNotification(0)
        assertNotNull(shown)
        assertEquals("You have a new match", shadowOf(shown).contentText.toString())
        // The notification's saved intent must target MainActivity.
        val opens = shadowOf(shown.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, opens.component!!.className)
    }

    /**
     * A complete account on the main screen (its next step passed over) once the screen's first
     * requests have ended: a start answer landing after a logout would sign the account in again.
     */
    private fun settledMain(phone: String, name: String): Pair<String, MainActivity> {
        val me = completeAccount(phone, name)
        val main = loginToMain(phone)
        // Drops the start that login leaves pending, so later peek and started calls see only what
        // the test causes.
        shadowOf(main).nextStartedActivity
        assertTrue(AppStart.requestsDone())
        return me to main
    }

    @Test
    fun anExpiredSessionReturnsToTheSplashScreen() {
        val (me, main) = settledMain("5550002008", "m8")
        // Ends the account's sessions on the server. The message push then makes a request that
        // meets the expired session.
        AppStart.server.endSessions(me)
        push("message" to "refresh")
        assertTrue(AppStart.waitFor { !AccountStore.isLogin() })
        assertEquals(SplashActivity::class.java.name, AppStart.started(main))
        val splash = shadowOf(main).nextStartedActivity
        // The splash start must carry FLAG_ACTIVITY_CLEAR_TASK, which clears the task the main
        // screen was in.
        assertTrue(splash.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
    }

    @Test
    fun aBanFoundByTheForegroundRefreshBlocksTheAppAndReturnsToTheSplashScreen() {
        val (me, main) = settledMain("5550002009", "m8ban")
        AppStart.server.ban(me)
        // Only the first banned answer counts here: a blocked app's later requests each wait 30 s
        // before answering 122 themselves.
        AppStart.background()
        AppStart.foreground()
        assertTrue(AppStart.waitFor { AppCache.appBlocked && !AccountStore.isLogin() })
        assertTrue(AppStart.waitFor { shadowOf(main).peekNextStartedActivity()?.component?.className == SplashActivity::class.java.name })
        assertTrue(shadowOf(main).nextStartedActivity.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
    }

    @Test
    fun aNewerVersionIsOfferedAndABelowLowestOneIsForced() {
        // The installed version is below both values, so the dialog must force the update: no
        // Later button, and it stays open after Update.
        AppStart.server.backend.curVer = "9.9.9"
        AppStart.server.backend.lowestVer = "9.0.0"
        try {
            completeAccount("5550002011", "x1")
            val main = loginToMain("5550002011")
            assertTrue(AppStart.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true })
            val dialog = ShadowDialog.getLatestDialog()
            assertTrue(dialog.window!!.decorView.toString(), textsOf(dialog.window!!.decorView).any { it.contains("9.9.9") })
            assertFalse(textsOf(dialog.window!!.decorView).contains(main.getString(R.string.button_later)))
            // Drops the start that login leaves pending, so the next recorded start is the one the
            // Update tap makes.
            shadowOf(main).nextStartedActivity
            AppStart.tap(findText(dialog.window!!.decorView, main.getString(R.string.button_update))!!)
            assertTrue(dialog.isShowing)
            // The Update tap must open the server's /download address.
            assertEquals("${AppStart.server.baseUrl}/download", shadowOf(main).nextStartedActivity.dataString)
        } finally {
            // Restores the backend values the other tests expect, even when an assertion above
            // fails.
            AppStart.server.backend.curVer = "1.6.0"
            AppStart.server.backend.lowestVer = "1.0.0"
        }
    }

    @Test
    fun anUpdateAboveTheLowestVersionCanWait() {
        // Only the current version is raised, so the lowest version keeps its usual value and the
        // dialog offers Later.
        AppStart.server.backend.curVer = "9.9.9"
        try {
            completeAccount("5550002031", "x1b")
            val main = loginToMain("5550002031")
            assertTrue(AppStart.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true })
            assertTrue(textsOf(ShadowDialog.getLatestDialog().window!!.decorView).contains(main.getString(R.string.button_later)))
        } finally {
            AppStart.server.backend.curVer = "1.6.0"
        }
    }

    /**
     * The same depth-first text collection as in the login tests: all TextView texts, in child
     * order.
     */
    private fun textsOf(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { textsOf(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theMatchedScreenOpenedByPathReadsItsProfileAndPromptsRateUs() {
        completeAccount("5550002012", "x2")
        val other = AppStart.server.createAccount("x2other")
        val main = loginToMain("5550002012")
        shadowOf(main).nextStartedActivity
        // Opens the matched screen through its ARouter path, with the other account's profile as a
        // parcelable extra.
        ARouter.getInstance().build("/match/matched")
            .withParcelable("user_profile", UserProfileModel(userId = other, username = "x2other"))
            .navigation(main)
        val matched = AppStart.follow<MatchedActivity>(main).get()
        assertEquals(other, matched.userProfile.userId)
        AppStart.idle(300)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // Showing the rate prompt records rateLastTime. It must be within the last 60,000 ms.
        assertTrue(System.currentTimeMillis() - AppCache.rateLastTime < 60_000)
        AppStart.tap(findText(dialog.window!!.decorView, matched.getString(R.string.res_rate_us))!!)
        assertFalse(dialog.isShowing)
        // Tapping rate-us closes the dialog, sets rateEnable to 0 and starts an ACTION_VIEW
        // intent.
        assertEquals(0, AppCache.rateEnable)
        assertEquals(Intent.ACTION_VIEW, shadowOf(matched).nextStartedActivity.action)
    }

    /**
     * Returns the first TextView whose whole text equals text, depth first. It returns null when
     * none matches, so callers' !! fails at once on a missing button.
     */
    private fun findText(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
        else -> null
    }

    @Test
    fun aFragmentReachedByPathGetsItsArguments() {
        completeAccount("5550002013", "r13")
        loginToMain("5550002013")
        // navigation() without a context returns the routed fragment, and withString puts its
        // extra into that fragment's arguments.
        val fragment = ARouter.getInstance().build("/account/account").withString("from", "test").navigation() as Fragment
        assertEquals("test", fragment.requireArguments().getString("from"))
    }

    @Test
    fun theVipScreenShowsItsPagesAndNoPriceWithoutAStore() {
        completeAccount("5550002021", "v1")
        val main = loginToMain("5550002021")
        shadowOf(main).nextStartedActivity
        ARouter.getInstance().build("/vip/details").navigation(main)
        val vip = AppStart.follow<Activity>(main).get()
        AppStart.idle(600)
        // The details list has three pages, and with no store prices the continue button stays
        // hidden.
        assertEquals(3, vip.findViewById<RecyclerView>(com.belvatix.module.vip.R.id.vip_details_rv).adapter!!.itemCount)
        assertEquals(View.GONE, vip.findViewById<View>(com.belvatix.module.vip.R.id.btn_continue).visibility)
        assertFalse(AccountStore.isVip())
        val tips = vip.findViewById<TextView>(com.belvatix.module.vip.R.id.tv_tips)
        // The tips text must carry a single clickable span. It opens the web activity with a URL
        // containing terms.
        ShellTaps.tapSpan(tips, (tips.text as android.text.Spanned)
            .getSpans(0, tips.text.length, android.text.style.ClickableSpan::class.java).single())
        assertEquals("com.belvatix.moudle.web.WebActivity", AppStart.started(vip))
        assertTrue(shadowOf(vip).nextStartedActivity.getStringExtra("web_url")!!.contains("terms"))
    }

    @Test
    fun aPaidPurchaseIsVerifiedAndTheServerAnswersUnpaid() {
        completeAccount("5550002022", "v2")
        loginToMain("5550002022")
        val from = AppStart.server.calls.size
        // Only this test supplies a purchase, as the store would report one.
        val purchase = Purchase("{\"orderId\":\"GPA.1\",\"packageName\":\"p\",\"productId\":\"android.vip.1month\"," +
            "\"purchaseTime\":1,\"purchaseState\":0,\"purchaseToken\":\"tok-v2\",\"acknowledged\":true}", "sig")
        // Calls the billing listener directly with an OK result, as the store's callback would.
        GPBillingClient.instance.onPurchasesUpdated(
            BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(), listOf(purchase))
        // The purchase must reach the server's payment notify path. After the unpaid answer the
        // account stays non-VIP.
        assertTrue(waitForCall("payment_notify_v2", from))
        AppStart.idle(500)
        assertFalse(AccountStore.isVip())
    }
}
