package com.belvatix.module.match

import android.Manifest
import android.app.Activity
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import com.alvalio.crossdresser.dating.belvatix.AppStart
import com.alvalio.crossdresser.dating.belvatix.AppTest
import com.belvatix.module.match.ui.CardSettingsActivity
import com.belvatix.module.match.ui.MatchedActivity
import com.belvatix.module.match.ui.MyFollowersActivity
import com.belvatix.module.match.ui.ProfileActionListActivity
import com.belvatix.module.match.ui.adapter.FriendActionListAdapter
import com.belvatix.module.match.ui.UserProfileActivity
import com.belvatix.module.match.ui.adapter.MyFollowersAdapter
import com.belvatix.module.match.ui.adapter.NewFollowersAdapter
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.belvatix.module.match.ui.fragment.CardStackV2Fragment
import com.belvatix.module.match.viewmodel.CardStackViewModel
import com.quavimex.arch.core.data.account.AccountStore
import com.quavimex.arch.core.data.cache.AppCache
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class MatchJobsTest : AppTest() {

    companion object {
        // One stand-in serves the whole run: each card-stack test searches its own city (> 500 mi
        // apart), the others sit elsewhere.
        const val CHI_LAT = 41.88
        const val CHI_LON = -87.63
        const val FAR_LAT = -33.87
        const val FAR_LON = 151.21
        const val LAT = 40.7128
        const val MA2_LAT = 64.14
        const val MA2_LON = -21.94
        const val LON = -74.0060
        const val REPORT_LAT = 35.68
        const val REPORT_LON = 139.69
    }

    /** The signed-in account leaves as MainActivity's end logs it out of the chat core (IMClient.onDestroy). */
    @After
    fun endChatSession() = com.galbeto.im.core.IMCore.logout()

    private val server get() = AppStart.server

    /** The card stack fragment of the main screen's Browse tab. */
    private fun cards(main: FragmentActivity): CardStackV2Fragment {
        AppStart.waitFor { main.supportFragmentManager.fragments.any { it is CardStackV2Fragment } }
        return main.supportFragmentManager.fragments.first { it is CardStackV2Fragment } as CardStackV2Fragment
    }

    /** Runs the app's clock on in small steps until [done] holds (5 s of its time at most). */
    private fun idleUntil(done: () -> Boolean) {
        var left = 5_000L
        while (!done() && left > 0) { AppStart.idle(10); left -= 10 }
        assertTrue(done())
    }

    /** The user scrolls [view]'s scrolling parent until the view is on screen. */
    private fun onScreen(view: View): View {
        view.requestRectangleOnScreen(android.graphics.Rect(0, 0, view.width, view.height), true)
        AppStart.idle(100)
        return view
    }

    @Test
    fun cardStackFindsPeopleNearbyAndSwipesFollowAndPass() {
        val near1 = server.createAccount("Near One", gender = 2, latitude = LAT + 0.01, longitude = LON)
        val near2 = server.createAccount("Near Two", gender = 2, latitude = LAT + 0.02, longitude = LON)
        val near3 = server.createAccount("Near Three", gender = 2, latitude = LAT + 0.03, longitude = LON)
        server.createAccount("Far Away", gender = 2, latitude = 51.5, longitude = 0.0)
        val main = AppStart.loginToMain("ma1", LAT, LON) as FragmentActivity
        val me = AccountStore.get().userId
        val stack = cards(main)
        assertTrue(AppStart.waitFor { stack.adapter.getItemCount() == 3 })
        assertEquals(listOf(near1, near2, near3), stack.adapter.getData().map { it.userId })

        // Right: follow the top card; left: pass the next one.
        AppCache.firstFollowTips = true
        AppCache.firstUnFollowTips = true
        AppStart.idle(600)
        val pass = main.findViewById<View>(R.id.profile_unfollow_btn)
        AppStart.tap(main.findViewById<View>(R.id.profile_follow_btn))
        assertTrue(AppStart.waitFor { stack.adapter.getItemCount() == 2 && server.follows(me, near1) })
        // The action row comes back (enabled) for the next card.
        idleUntil { pass.isEnabled }
        AppStart.tap(pass)
        assertTrue(AppStart.waitFor { stack.adapter.getItemCount() == 1 })
        assertFalse(server.follows(me, near2))

        // Undo (shown after a pass) is VIP only: an unpaid account is sent to the VIP screen.
        val rewind = main.findViewById<View>(R.id.profile_back_btn)
        idleUntil { rewind.isShown && rewind.isEnabled }
        AppStart.tap(rewind)
        assertEquals("com.belvatix.module.vip.ui.VipActivity", AppStart.started(main))

        // The pass of the last card empties the stack, which searches again: all are gone from it.
        // (The user pauses first: a button takes a second click only after its throttle.)
        AppStart.idle(600)
        idleUntil { pass.isEnabled }
        AppStart.tap(pass)
        assertTrue(AppStart.waitFor { stack.viewModel.searchStatus.value is CardStackViewModel.CardViewStatus.Empty })
        assertEquals(0, stack.adapter.getItemCount())
    }

    @Test
    fun globalSearchInCardSettingsIsSavedAndUsedByTheNextSearch() {
        val far = server.createAccount("Far Away", gender = 2, latitude = 51.5, longitude = -0.12)
        val main = AppStart.loginToMain("ma2", MA2_LAT, MA2_LON) as FragmentActivity
        val me = AccountStore.get().userId
        val stack = cards(main)
        assertTrue(AppStart.waitFor { stack.viewModel.searchStatus.value is CardStackViewModel.CardViewStatus.Empty })
        // Nobody within reach: the empty stack's button opens the card settings.
        AppStart.idle(600)
        AppStart.tap(stack.emptyView.findViewById<View>(R.id.empty_action_btn))
        assertTrue(AppStart.waitFor { shadowOf(main).peekNextStartedActivity()?.component?.className == CardSettingsActivity::class.java.name })
        val settings = AppStart.follow<CardSettingsActivity>(main).get()
        AppStart.idle(600)
        AppStart.tap(settings.findViewById<View>(R.id.settings_global_switch))
        // Its top bar's Done goes back (onBackPressed). Robolectric's back only marks the screen
        // finishing, so the screen's finish(), which saves, is run as Android's back would run it.
        AppStart.idle(600)
        AppStart.tap(AppStart.views(settings.window.decorView).last { it is android.widget.TextView && it.text.toString() == settings.getString(R.string.res_done) })
        assertTrue(settings.isFinishing)
        settings.finish()
        // The save (user/update) and the re-search (match/location) are in flight at once: the
        // search is answered from the filters it sends.
        assertTrue(AppStart.waitFor { stack.adapter.getData().any { it.userId == far } })
        assertTrue(AppStart.waitFor { server.accountState(me).optInt("global_search") == 1 })
        // The save is a profile update: analytics reports it.
        assertTrue(AppStart.waitFor {
            com.galbeto.analytics.cache.AnalyticsCache.getAll(1000).map { org.json.JSONObject(it.eventJson) }
                .any { it.optString("event") == "ClientRequest" && it.optString("endpoint") == "api.user.update" }
        })
    }

    @Test
    fun aCardsReportReachesTheServerWithItsReason() {
        val near = server.createAccount("Rae Report", gender = 2, latitude = REPORT_LAT, longitude = REPORT_LON)
        val main = AppStart.loginToMain("ma1r", REPORT_LAT, REPORT_LON) as FragmentActivity
        val me = AccountStore.get().userId
        val stack = cards(main)
        assertTrue(AppStart.waitFor { stack.adapter.getItemCount() == 1 })
        val more = main.findViewById<View>(R.id.profile_card_more_btn)
        assertTrue(AppStart.waitFor { more.isShown })
        AppStart.idle(600)
        AppStart.tap(more)
        AppStart.tapInDialog(main.getString(R.string.res_card_report_user_format, "Rae Report"))
        val reason = main.resources.getStringArray(R.array.widgets_report_reasons)[2]
        AppStart.tapInDialog(reason)
        assertTrue(AppStart.waitFor { server.reportReason(me, near) == reason })
    }

    @Test
    fun mutualFollowOpensItsAMatchAndSendsTheFirstMessage() {
        val her = server.createAccount("Likes Me", gender = 2, latitude = CHI_LAT + 0.01, longitude = CHI_LON)
        val main = AppStart.loginToMain("ma5", CHI_LAT, CHI_LON) as FragmentActivity
        val me = AccountStore.get().userId
        server.follow(her, me)
        val stack = cards(main)
        assertTrue(AppStart.waitFor { stack.adapter.getItemCount() == 1 })
        AppCache.firstFollowTips = true
        AppStart.idle(600)
        AppStart.tap(main.findViewById<View>(R.id.profile_follow_btn))
        assertEquals(MatchedActivity::class.java.name, AppStart.started(main))

        val matched = AppStart.follow<Activity>(main).get()
        matched.findViewById<EditText>(R.id.chat_input_edit).setText("Hello there")
        AppStart.idle(600)
        AppStart.tap(matched.findViewById<View>(R.id.chat_send_btn))
        assertTrue(AppStart.waitFor { server.chatTexts(me, her) == listOf("Hello there") })
    }

    @Test
    fun myFollowersListsNewFollowersAndFollowsBack() {
        val fan = server.createAccount("Fan", gender = 2, latitude = FAR_LAT, longitude = FAR_LON)
        val main = AppStart.loginToMain("ma7", FAR_LAT, FAR_LON) as FragmentActivity
        val me = AccountStore.get().userId
        server.follow(fan, me)
        ARouter.getInstance().build("/match/my_followers").navigation(main)
        val screen = AppStart.follow<Activity>(main).get()
        assertEquals(MyFollowersActivity::class.java, screen.javaClass)
        val newRv = screen.findViewById<RecyclerView>(R.id.categories_list_rv)
        val allRv = screen.findViewById<RecyclerView>(R.id.followers_list_rv)
        assertTrue(AppStart.waitFor {
            (newRv.adapter as NewFollowersAdapter).data.size == 1 && (allRv.adapter as MyFollowersAdapter).data.size == 1
        })
        assertEquals(fan, (newRv.adapter as NewFollowersAdapter).data[0].userId)

        AppStart.idle(600)
        AppStart.tap(newRv.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.follower_follow_btn))
        // Following back a follower is a match.
        assertEquals(MatchedActivity::class.java.name, AppStart.started(screen))
        assertTrue(server.follows(me, fan))
    }

    @Test
    fun profileGatesChatForUnpaidUnmatchedAndFollowsIntoAMatch() {
        val fan = server.createAccount("Fan Profile", gender = 2, latitude = FAR_LAT, longitude = FAR_LON)
        val main = AppStart.loginToMain("ma4", FAR_LAT, FAR_LON) as FragmentActivity
        val me = AccountStore.get().userId
        server.follow(fan, me)
        ARouter.getInstance().build("/match/my_followers").navigation(main)
        val followers = AppStart.follow<Activity>(main).get()
        val newRv = followers.findViewById<RecyclerView>(R.id.categories_list_rv)
        assertTrue(AppStart.waitFor { newRv.findViewHolderForAdapterPosition(0) != null })
        AppStart.idle(600)
        AppStart.tap(newRv.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.follower_avatar_container))
        val profile = AppStart.follow<Activity>(followers).get()
        assertEquals(UserProfileActivity::class.java, profile.javaClass)
        // The profile has loaded once its follow button shows.
        assertTrue(AppStart.waitFor { profile.findViewById<View>(R.id.profile_follow_btn).isShown })

        // Not VIP, not matched: the chat button leads to the VIP screen.
        AppStart.idle(600)
        AppStart.tap(profile.findViewById<View>(R.id.profile_message_btn))
        assertEquals("com.belvatix.module.vip.ui.VipActivity", shadowOf(profile).nextStartedActivity?.component?.className)
        AppStart.idle(600)
        AppStart.tap(profile.findViewById<View>(R.id.profile_follow_btn))
        assertEquals(MatchedActivity::class.java.name, AppStart.started(profile))
        assertTrue(server.follows(me, fan))
    }

    /** Another user's profile offers a viewer with no Instagram of their own its connect; the photos found are stored with the viewer's account. */
    @Test
    fun anInstagramConnectFromAProfileStoresTheViewersPhotos() {
        AppStart.withInstagram {
            val star = server.createAccount("Ins Star", gender = 2, latitude = FAR_LAT, longitude = FAR_LON)
            AppStart.callAs(star, "update_instagram", "instagram" to """[{"id":"s1","image":"https://media.example/s1.jpg"}]""")
            val main = AppStart.loginToMain("ma4a", FAR_LAT, FAR_LON) as FragmentActivity
            val me = AccountStore.get().userId
            ARouter.getInstance().build("/match/profile").withString("user_profile_id", star).navigation(main)
            val profile = AppStart.follow<Activity>(main).get()
            val connect = profile.findViewById<View>(R.id.profile_content_ins_connect_btn)
            assertTrue(AppStart.waitFor { connect.isShown })
            // Scrolled to first, and tapped once the scroll has come to rest.
            onScreen(connect)
            AppStart.idle(600)
            AppStart.tap(connect)
            val auth = AppStart.follow<Activity>(profile).get()
            AppStart.authorizeInstagram(auth)
            assertTrue(auth.isFinishing)
            shadowOf(profile).receiveResult(auth.intent, shadowOf(auth).resultCode, shadowOf(auth).resultIntent)
            assertTrue(AppStart.waitFor { server.accountState(me).getString("instagram").contains("https://media.example/p1.jpg") })
        }
    }

    @Test
    fun profileFollowersOpenTheirList() {
        val fan = server.createAccount("Fan Six", gender = 2, latitude = FAR_LAT, longitude = FAR_LON)
        val other = server.createAccount("Her Follower", gender = 2, latitude = FAR_LAT, longitude = FAR_LON)
        val main = AppStart.loginToMain("ma6", FAR_LAT, FAR_LON) as FragmentActivity
        server.follow(fan, AccountStore.get().userId)
        server.follow(other, fan)
        ARouter.getInstance().build("/match/my_followers").navigation(main)
        val followers = AppStart.follow<Activity>(main).get()
        val newRv = followers.findViewById<RecyclerView>(R.id.categories_list_rv)
        assertTrue(AppStart.waitFor { newRv.findViewHolderForAdapterPosition(0) != null })
        AppStart.idle(600)
        AppStart.tap(newRv.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.follower_avatar_container))
        val profile = AppStart.follow<Activity>(followers).get()
        // Her followers, as her profile counts them (once it is loaded), open as a list.
        assertTrue(AppStart.waitFor { profile.findViewById<android.widget.TextView>(R.id.profile_content_followers_count_text)?.text?.toString() == "1" })
        AppStart.idle(600)
        AppStart.tap(onScreen(profile.findViewById<View>(R.id.profile_content_followers_container)))
        val actions = AppStart.follow<Activity>(profile).get()
        assertEquals(ProfileActionListActivity::class.java, actions.javaClass)
        val rv = actions.findViewById<RecyclerView>(R.id.friends_list_rv)
        assertTrue(AppStart.waitFor { (rv.adapter as FriendActionListAdapter).data.isNotEmpty() })
        assertEquals(listOf(other), (rv.adapter as FriendActionListAdapter).data.map { it.userId })
    }
}
