/*
 * Robolectric tests drive the app's Message area from a real sign-in against AppStart's server,
 * then check the outcome on that server or in IMClient's local store. messageTab switches the main
 * screen to the Message tab and picks a pager page, and page<T> then finds that page's fragment
 * among the tab's children. loginWithMatch sets up a mutual follow. sendAs and postAs act as the
 * other user, through an OkHttp WebSocket frame or a form POST that carries that user's session.
 * openChat and openChatByRoute wait for the ChatActivity start and then hand the screen to
 * AppStart.follow. The signed-in id comes from AccountStore, and the chat core is logged out after
 * each test.
 */
package com.belvatix.module.message

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.alvalio.crossdresser.dating.belvatix.AppStart
import com.alvalio.crossdresser.dating.belvatix.AppTest
import com.belvatix.api.event.MainBottomItem
import com.belvatix.api.event.MainBottomItemChangeEvent
import com.belvatix.module.message.ui.ChatActivity
import com.belvatix.module.message.ui.adapter.ChatListAdapter
import com.belvatix.module.message.ui.adapter.FriendListAdapter
import com.alibaba.android.arouter.launcher.ARouter
import com.belvatix.module.message.ui.adapter.ActivityAdapter
import com.belvatix.module.message.ui.fragment.ActivityFragment
import com.belvatix.module.message.ui.fragment.ChatListFragment
import com.belvatix.module.message.ui.fragment.FriendsFragment
import com.galbeto.im.IMClient
import com.galbeto.im.enums.MessageType
import com.qmuiteam.qmui.widget.tab.QMUITabView
import com.quavimex.arch.core.data.account.model.UserProfileModel
import com.quavimex.arch.core.data.cache.AppCache
import org.robolectric.Shadows.shadowOf
import com.belvatix.module.message.ui.fragment.MessageTabFragment
import com.jeremyliao.liveeventbus.LiveEventBus
import com.quavimex.arch.core.data.account.AccountStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * Each test signs in with its own token, and most create the partner accounts they need.
 */
class MessageJobsTest : AppTest() {

    companion object {
        /**
         * Partner accounts are created at exactly these login coordinates.
         */
        const val LAT = 34.05
        const val LON = -118.24
    }

    /** The signed-in account leaves as MainActivity's end logs it out of the chat core (IMClient.onDestroy). */
    @After
    fun endChatSession() = com.galbeto.im.core.IMCore.logout()

    /**
     * A getter, so each access reads AppStart.server as it is at that moment.
     */
    private val server get() = AppStart.server

    /** The Message tab as its bottom item opens it, on page [page] of its pager (its tab tapped in the strip). */
    private fun messageTab(main: FragmentActivity, page: Int): MessageTabFragment {
        // Posting the bottom-item event switches tabs without touching the bottom bar;
        // theMessageTabHostsTheChatFriendsAndActivityPages taps the bar instead.
        LiveEventBus.get(MainBottomItemChangeEvent::class.java).post(MainBottomItemChangeEvent(MainBottomItem.Message))
        // The wait's result is not asserted, so a tab that never resumes fails in first{} below
        // with NoSuchElementException.
        AppStart.waitFor { main.supportFragmentManager.fragments.any { it is MessageTabFragment && it.isResumed } }
        val tab = main.supportFragmentManager.fragments.first { it is MessageTabFragment } as MessageTabFragment
        AppStart.idle(600)
        val strip = tab.requireView().findViewById<View>(R.id.message_tab)
        // A tap is made only when the pager is on another page. For example, page 0 on a freshly
        // opened tab needs no tap, while page 2 taps the third QMUITabView in the order
        // AppStart.views yields them.
        if (page != tab.requireView().findViewById<ViewPager>(R.id.message_tab_vp).currentItem)
            AppStart.tap(AppStart.views(strip).filterIsInstance<QMUITabView>().toList()[page])
        // Lets the page switch finish before the caller looks up the page's fragment.
        AppStart.idle(600)
        return tab
    }

    /** Signs in with [token] beside [name], who follows the account and is followed back (a match): (main, my id, [name]'s id). */
    private fun loginWithMatch(name: String, token: String): Triple<FragmentActivity, String, String> {
        val friend = server.createAccount(name, gender = 2, latitude = LAT, longitude = LON)
        val main = AppStart.loginToMain(token, LAT, LON) as FragmentActivity
        val me = AccountStore.get().userId
        // The follows are made after login, because only then is the signed-in id known from
        // AccountStore.
        server.follow(friend, me); server.follow(me, friend)
        return Triple(main, me, friend)
    }

    /** The chat with [userId] ([name]), opened by its route as a profile's Chat opens it. */
    private fun openChatByRoute(main: FragmentActivity, userId: String, name: String): Activity {
        // The parcelable carries only the id and the name; the chat screen gets everything else
        // itself.
        ARouter.getInstance().build("/message/chat")
            .withParcelable("user_profile", UserProfileModel().apply { this.userId = userId; username = name }).navigation(main)
        // The shadow's peek leaves the started intent queued, so AppStart.follow can still take
        // it.
        assertTrue(startedNext(main, ChatActivity::class.java.name))
        return AppStart.follow<Activity>(main).get()
    }

    /**
     * The reified T lets the is-checks run at runtime. As in messageTab, the wait is not asserted,
     * so a missing page fails in first{}.
     */
    private inline fun <reified T : Fragment> page(tab: MessageTabFragment): T {
        AppStart.waitFor { tab.childFragmentManager.fragments.any { it is T } }
        return tab.childFragmentManager.fragments.first { it is T } as T
    }

    @Test
    fun friendsPageListsMatchesAndOpensTheirChat() {
        val friend = server.createAccount("Friend", gender = 2, latitude = LAT, longitude = LON)
        val fan = server.createAccount("Fan", gender = 2, latitude = LAT, longitude = LON)
        val main = AppStart.loginToMain("me4", LAT, LON) as FragmentActivity
        val me = AccountStore.get().userId
        server.follow(friend, me); server.follow(me, friend); server.follow(fan, me)

        // Page 1 is Friends, in the strip order that
        // theMessageTabHostsTheChatFriendsAndActivityPages asserts.
        val friends = page<FriendsFragment>(messageTab(main, 1))
        val list = friends.requireView().findViewById<RecyclerView>(R.id.message_friends_list_rv)
        val rows = (list.adapter as FriendListAdapter).data
        // rows is read once, so this wait sees rows appear only if the adapter fills that same
        // list object.
        assertTrue(AppStart.waitFor { rows.isNotEmpty() })
        // Only the mutual follow is listed; the fan, who is not followed back, is left out.
        assertEquals(listOf(friend), rows.map { it.userId })

        AppStart.idle(100)
        AppStart.tap(list.findViewHolderForAdapterPosition(0)!!.itemView)
        // The row's own tap opens the chat, while its unfollow button below does something else.
        assertEquals(ChatActivity::class.java.name, AppStart.started(main))

        // Its unfollow button asks first, then unfollows.
        AppStart.tap(list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.message_unfollow_btn))
        // The confirm dialog's button carries the unfollow label.
        AppStart.tapInDialog(main.getString(R.string.res_feed_unfollow))
        assertTrue(AppStart.waitFor { !server.follows(me, friend) })
    }

    /** [userId]'s own chat client: a socket on the stand-in that sends one text to [to]. */
    private fun sendAs(userId: String, to: String, text: String, type: Int = MessageType.MessageTypeText.type): okhttp3.WebSocket {
        // The socket URL embeds a session opened for userId, so the server takes the frame as sent
        // by that user.
        val request = okhttp3.Request.Builder().url("${server.imBaseUrl}/ws/${server.openSession(userId)}_v2").build()
        return okhttp3.OkHttpClient().newWebSocket(request, object : okhttp3.WebSocketListener() {
            override fun onOpen(webSocket: okhttp3.WebSocket, response: okhttp3.Response) {
                // The message_id is built from the sender's id with a fixed suffix, so two sendAs
                // calls for the same user reuse it. ts is in seconds, so for example 1700000000123
                // ms becomes 1700000000.
                webSocket.send(org.json.JSONObject().put("command", "message").put("message_id", "m-$userId-1")
                    .put("prof_id", to).put("message", text).put("type", type).put("ts", System.currentTimeMillis() / 1000).toString())
            }
        })
    }

    /** The local store's conversation shows unread until its chat is read, and goes when its user is blocked. */
    @Test
    fun receivedMessageIsAnUnreadConversationUntilReadAndGoesOnBlock() {
        val (main, me, friend) = loginWithMatch("Sender", "me2")
        val chats = page<ChatListFragment>(messageTab(main, 0))
        val list = chats.requireView().findViewById<RecyclerView>(R.id.chat_list)
        // The frame is sent only once the chat list page is showing, so the list must update live.
        val socket = sendAs(friend, me, "Hi from Sender")

        // The frame lands in the local store: one conversation, its user fetched, one unread.
        assertTrue(AppStart.waitFor { IMClient.getConversations().firstOrNull()?.chatUser != null })
        // Exactly one conversation, because this fresh account has had no other sender.
        assertEquals(1, IMClient.getConversations().size)
        assertTrue(IMClient.newMessageUnViewedCount() > 0)
        // A lambda, so each call looks up whatever view holder is currently bound at position 0.
        val dot = { list.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<View>(R.id.message_red_dot_image)?.visibility }
        assertTrue(AppStart.waitFor { dot() == View.VISIBLE })
        val chat = openChat(main, list)
        // Leaving the chat (its back button; Android then stops the finishing screen) reads it.
        AppStart.idle(600)
        // The back button alone only marks the screen finishing, so pause().stop() runs the rest
        // of the lifecycle.
        AppStart.tap(chat.get().findViewById(R.id.message_back_btn))
        assertTrue(chat.get().isFinishing)
        chat.pause().stop()
        // Checked without a wait, so the read must already be stored by the time stop() returns.
        assertEquals(0, IMClient.newMessageUnViewedCount())
        assertTrue(AppStart.waitFor { dot() == View.GONE })

        // A report from the chat's menu reaches the server with its reason.
        val again = openChat(main, list).get()
        // The report button shows once the chat has loaded its partner; tapping it earlier would
        // miss.
        assertTrue(AppStart.waitFor { again.findViewById<View>(R.id.message_chat_report_btn).visibility == View.VISIBLE })
        AppStart.idle(600)
        AppStart.tap(again.findViewById(R.id.message_chat_report_btn))
        // The first dialog offers the report item, labelled with the partner's name. The second
        // lists the reasons, and index 2 is picked and compared on the server.
        AppStart.tapInDialog(again.getString(R.string.res_card_report_user_format, "Sender"))
        val reason = again.resources.getStringArray(R.array.widgets_report_reasons)[2]
        AppStart.tapInDialog(reason)
        assertTrue(AppStart.waitFor { server.reportReason(me, friend) == reason })

        // Blocking from the chat's menu deletes the conversation from the list.
        AppStart.idle(600)
        AppStart.tap(again.findViewById(R.id.message_chat_report_btn))
        // The same label is tapped in two dialogs in turn: once as the menu's choice, then as its
        // confirmation.
        AppStart.tapInDialog(again.getString(R.string.res_block))
        AppStart.tapInDialog(again.getString(R.string.res_block))
        assertTrue(AppStart.waitFor { server.isBlocked(me, friend) && IMClient.getConversations().isEmpty() })
        // An itemCount of 1 with empty data means the adapter shows one row beyond its data.
        assertTrue(AppStart.waitFor { list.adapter!!.itemCount == 1 && (list.adapter as ChatListAdapter).data.isEmpty() })
        // 1000 is the WebSocket code for a normal closure.
        socket.close(1000, null)
    }

    /** The chat list's first row clicked, and the chat it asks for opened. */
    private fun openChat(main: Activity, list: RecyclerView): org.robolectric.android.controller.ActivityController<Activity> {
        // A bound row at position 0 is needed before its itemView can be tapped.
        AppStart.waitFor { list.findViewHolderForAdapterPosition(0) != null }
        AppStart.idle(600)
        AppStart.tap(list.findViewHolderForAdapterPosition(0)!!.itemView)
        assertTrue(startedNext(main, ChatActivity::class.java.name))
        return AppStart.follow(main)
    }

    /**
     * Returns the waitFor result without asserting it; callers wrap it in assertTrue.
     */
    private fun startedNext(from: Activity, className: String) =
        AppStart.waitFor { shadowOf(from).peekNextStartedActivity()?.component?.className == className }

    @Test
    fun chatShowsTheHistoryAndSendsAReply() {
        val (main, me, friend) = loginWithMatch("Chatter", "me3")
        val socket = sendAs(friend, me, "Are you there?")
        // The server stores the text before the chat is opened, so the history fetched on opening
        // holds it.
        assertTrue(AppStart.waitFor { server.chatTexts(friend, me).isNotEmpty() })

        val friends = page<FriendsFragment>(messageTab(main, 1))
        val list = friends.requireView().findViewById<RecyclerView>(R.id.message_friends_list_rv)
        // The wait needs both filled data and a bound row, because the tap needs an itemView.
        assertTrue(AppStart.waitFor { (list.adapter as FriendListAdapter).data.isNotEmpty() && list.findViewHolderForAdapterPosition(0) != null })
        AppStart.idle(600)
        AppStart.tap(list.findViewHolderForAdapterPosition(0)!!.itemView)
        val chat = AppStart.follow<android.app.Activity>(main).get()
        val messages = chat.findViewById<RecyclerView>(R.id.message_list_rv)
        assertTrue(AppStart.waitFor { (messages.adapter?.itemCount ?: 0) >= 1 })

        chat.findViewById<android.widget.EditText>(R.id.message_input_edit).setText("Yes, here")
        AppStart.idle(600)
        AppStart.tap(chat.findViewById(R.id.message_input_send))
        // chatTexts(me, friend) holds only the texts from me to friend, so the friend's earlier
        // text does not count.
        assertTrue(AppStart.waitFor { server.chatTexts(me, friend) == listOf("Yes, here") })
        socket.close(1000, null)
    }

    /** [userId]'s own call of the stand-in's [path] (e.g. block_user), as their app would post it. */
    private fun postAs(userId: String, path: String, vararg params: Pair<String, String>) {
        // Each pair becomes one form field, in the order given.
        val form = okhttp3.FormBody.Builder().apply { params.forEach { add(it.first, it.second) } }.build()
        val request = okhttp3.Request.Builder().url("${server.baseUrl}/api/$path")
            .header("Cookie", "session_id=${server.openSession(userId)}").post(form).build()
        // The session cookie makes the call run as userId; use closes the response, and any
        // non-2xx status fails the test.
        okhttp3.OkHttpClient().newCall(request).execute().use { assertTrue(it.isSuccessful) }
    }

    /** A message the server turns away (310, its receiver blocked the sender) shows its fail mark, and a tap on the mark sends it again. */
    @Test
    fun aFailedMessageShowsItsMarkAndResendsOnATap() {
        val (main, me, friend) = loginWithMatch("Blocker", "me3f")
        val chat = openChatByRoute(main, friend, "Blocker")
        assertTrue(AppStart.waitFor { chat.findViewById<View>(R.id.message_chat_report_btn).visibility == View.VISIBLE })
        // The block comes after the chat has loaded, so the chat was opened while the two were
        // still matched.
        postAs(friend, "block_user", "prof_id" to me)

        chat.findViewById<android.widget.EditText>(R.id.message_input_edit).setText("Still there?")
        AppStart.idle(600)
        AppStart.tap(chat.findViewById(R.id.message_input_send))
        val messages = chat.findViewById<RecyclerView>(R.id.message_list_rv)
        // Position 0 is the only message in this new chat.
        val fail = { messages.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<View>(R.id.chat_send_fail_iv) }
        assertTrue(AppStart.waitFor { fail()?.visibility == View.VISIBLE })
        // The turned-away message was never stored on the server.
        assertTrue(server.chatTexts(me, friend).isEmpty())

        postAs(friend, "unblock_user", "prof_id" to me)
        AppStart.idle(600)
        // Unblocking comes first, so the resend the tap starts is accepted.
        AppStart.tap(fail()!!)
        assertTrue(AppStart.waitFor { server.chatTexts(me, friend) == listOf("Still there?") })
        // The mark clears once the resend succeeds.
        assertTrue(AppStart.waitFor { fail()?.visibility == View.GONE })
    }

    @Test
    fun theMessageTabHostsTheChatFriendsAndActivityPages() {
        val main = AppStart.loginToMain("me1", LAT, LON) as FragmentActivity
        AppStart.idle(600) // the main screen's first pages settle
        val bottom = AppStart.views(main.findViewById(R.id.main_bottom_tab)).filterIsInstance<QMUITabView>().toList()
        // Indexing by ordinal assumes the bottom bar lists its tabs in MainBottomItem's order.
        AppStart.tap(bottom[MainBottomItem.Message.ordinal])
        assertTrue(AppStart.waitFor { main.supportFragmentManager.fragments.any { it is MessageTabFragment && it.isResumed } })
        val tab = main.supportFragmentManager.fragments.first { it is MessageTabFragment } as MessageTabFragment
        val strip = tab.requireView().findViewById<com.qmuiteam.qmui.widget.tab.QMUITabSegment>(R.id.message_tab)
        // Tab titles are compared as strings, in strip order: chat, friends, activity.
        assertEquals(listOf(R.string.res_messages_chat, R.string.res_messages_friends, R.string.res_messages_activity).map { main.getString(it) },
            (0 until strip.tabCount).map { strip.getTab(it).text.toString() })
        // The first resumed child fragment is taken as the page on screen.
        val shown = { tab.childFragmentManager.fragments.firstOrNull { it.isResumed } }
        assertTrue(AppStart.waitFor { shown() is ChatListFragment })
        val pages = AppStart.views(strip).filterIsInstance<QMUITabView>().toList()
        AppStart.tap(pages[2])
        assertTrue(AppStart.waitFor { shown() is ActivityFragment })
        AppStart.tap(pages[1])
        assertTrue(AppStart.waitFor { shown() is FriendsFragment })
    }

    @Test
    fun activityPageFollowsBackAndOpensThePost() {
        val fan = server.createAccount("Fan", gender = 2, latitude = LAT, longitude = LON)
        val main = AppStart.loginToMain("me5", LAT, LON) as FragmentActivity
        val me = AccountStore.get().userId
        // Post, like, then follow, so the follow is the newest row and comes first.
        val post = server.postFeed(me, "My first post")
        server.likeFeed(fan, post)
        server.follow(fan, me)

        val activity = page<ActivityFragment>(messageTab(main, 2))
        val list = activity.requireView().findViewById<RecyclerView>(R.id.message_activity_list_rv)
        val rows = (list.adapter as ActivityAdapter).data
        assertTrue(AppStart.waitFor { rows.size == 2 && list.findViewHolderForAdapterPosition(1) != null })
        // Newest first: the follow, then the like of the post.
        AppStart.idle(600)
        // Following back the fan makes a match, so MatchedActivity starts.
        AppStart.tap(list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.feed_follow_btn))
        assertTrue(AppStart.waitFor { server.follows(me, fan) })
        assertTrue(startedNext(main, "com.belvatix.module.match.ui.MatchedActivity"))
        // Takes the MatchedActivity intent off the queue, so the next peek sees the feed screen's
        // intent.
        shadowOf(main).nextStartedActivity
        AppStart.idle(600)
        AppStart.tap(list.findViewHolderForAdapterPosition(1)!!.itemView)
        assertTrue(startedNext(main, "com.belvatix.module.feed.ui.FeedDetailsActivity"))
        // The post opens by the feed model passed under request_feed_details, whose feedId is the
        // post's id.
        assertEquals(post, (shadowOf(main).nextStartedActivity.getParcelableExtra<com.belvatix.api.feed.FeedModel>("request_feed_details"))!!.feedId)
    }

    /** The shared-post fetch: a post sent into the chat is fetched into its bubble, which opens it. */
    @Test
    fun aSharedPostShowsAsItsBubbleAndOpensThePost() {
        val (main, me, friend) = loginWithMatch("Poster", "me6")
        val post = server.postFeed(friend, "Look at my post")
        // The message text is the post's id, sent with the feed message type; the app fetches the
        // post's own text from that id.
        val socket = sendAs(friend, me, post, MessageType.MessageTypeFeed.type)
        // Waits until the frame has reached the local store before the chat is opened.
        assertTrue(AppStart.waitFor { IMClient.getConversations().isNotEmpty() })

        val chat = openChatByRoute(main, friend, "Poster")
        val messages = chat.findViewById<RecyclerView>(R.id.message_list_rv)
        val bubble = { messages.findViewHolderForAdapterPosition(0)?.itemView }
        assertTrue(AppStart.waitFor {
            // The bubble's text is the fetched post's text, not the id that was sent.
            bubble()?.findViewById<TextView>(R.id.message_feed_message_text)?.text?.toString() == "Look at my post"
        })
        AppStart.idle(600)
        AppStart.tap(bubble()!!.findViewById(R.id.message_content_container))
        // The post screen is started from the chat activity itself, so it is that screen's shadow
        // that is watched.
        assertTrue(startedNext(chat, "com.belvatix.module.feed.ui.FeedDetailsActivity"))
        socket.close(1000, null)
    }

    /** The login's background sync stores the matches (user/friends_list) as users the app can chat with. */
    @Test
    fun loginSyncsTheMatchesIntoTheChatStore() {
        val friend = server.createAccount("Matched", gender = 2, latitude = LAT, longitude = LON)
        // The mutual follow is made in the block passed to loginToMain, which receives the new
        // account's id.
        AppStart.loginToMain("im4", LAT, LON) { me -> server.follow(friend, me); server.follow(me, friend) }
        // Compared as a list, so exactly one can-chat user, the match, must be stored.
        assertTrue(AppStart.waitFor { IMClient.getCanChatUsers().map { it.usrId } == listOf(friend) })
        // A short page ends the paging and stamps the day's sync.
        assertTrue(AppStart.waitFor { AppCache.refreshMatchedListLastTime > 0 })
    }
}
