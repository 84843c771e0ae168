package com.belvatix.module.message

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.alvalio.crossdresser.dating.belvatix.AppStart
import com.belvatix.api.event.MainBottomItem
import com.belvatix.api.event.MainBottomItemChangeEvent
import com.belvatix.module.message.ui.ChatActivity
import com.belvatix.module.message.ui.adapter.FriendListAdapter
import com.belvatix.module.message.ui.fragment.ChatListFragment
import com.belvatix.module.message.ui.fragment.FriendsFragment
import com.galbeto.im.IMClient
import com.belvatix.module.message.ui.fragment.MessageTabFragment
import com.jeremyliao.liveeventbus.LiveEventBus
import com.quavimex.arch.core.data.account.AccountStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MessageJobsTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun server() = AppStart.pointAtServer()

        const val LAT = 34.05
        const val LON = -118.24
    }

    /** The signed-in account leaves as MainActivity's end logs it out of the chat core (IMClient.onDestroy). */
    @After
    fun reset() {
        com.galbeto.im.core.IMCore.logout()
        AppStart.reset()
    }

    private val server get() = AppStart.server

    /** The Message tab as its bottom item opens it, on page [page] of its pager. */
    private fun messageTab(main: FragmentActivity, page: Int): MessageTabFragment {
        LiveEventBus.get(MainBottomItemChangeEvent::class.java).post(MainBottomItemChangeEvent(MainBottomItem.Message))
        AppStart.waitFor { main.supportFragmentManager.fragments.any { it is MessageTabFragment && it.isResumed } }
        val tab = main.supportFragmentManager.fragments.first { it is MessageTabFragment } as MessageTabFragment
        tab.requireView().findViewById<ViewPager>(R.id.message_tab_vp).currentItem = page
        AppStart.idle(600)
        return tab
    }

    private inline fun <reified T : Fragment> page(tab: MessageTabFragment): T {
        AppStart.waitFor { tab.childFragmentManager.fragments.any { it is T } }
        return tab.childFragmentManager.fragments.first { it is T } as T
    }

    @Test
    fun me4FriendsPageListsMatchesAndOpensTheirChat() {
        val friend = server.createAccount("Friend", gender = 2, latitude = LAT, longitude = LON)
        val fan = server.createAccount("Fan", gender = 2, latitude = LAT, longitude = LON)
        val main = AppStart.loginToMain("me4", LAT, LON) as FragmentActivity
        val me = AccountStore.get().userId
        server.follow(friend, me); server.follow(me, friend); server.follow(fan, me)

        val friends = page<FriendsFragment>(messageTab(main, 1))
        val list = friends.requireView().findViewById<RecyclerView>(R.id.message_friends_list_rv)
        val rows = (list.adapter as FriendListAdapter).data
        assertTrue(AppStart.waitFor { rows.isNotEmpty() })
        assertEquals(listOf(friend), rows.map { it.userId })

        AppStart.idle(100)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(ChatActivity::class.java.name, AppStart.started(main))
    }

    /** [userId]'s own chat client: a socket on the stand-in that sends one text to [to]. */
    private fun sendAs(userId: String, to: String, text: String): okhttp3.WebSocket {
        val request = okhttp3.Request.Builder().url("${server.imBaseUrl}/ws/${server.openSession(userId)}_v2").build()
        return okhttp3.OkHttpClient().newWebSocket(request, object : okhttp3.WebSocketListener() {
            override fun onOpen(webSocket: okhttp3.WebSocket, response: okhttp3.Response) {
                webSocket.send(org.json.JSONObject().put("command", "message").put("message_id", "m-$userId-1")
                    .put("prof_id", to).put("message", text).put("type", 0).put("ts", System.currentTimeMillis() / 1000).toString())
            }
        })
    }

    @Test
    fun me2ReceivedMessageMakesAConversationThatOpensTheChat() {
        val friend = server.createAccount("Sender", gender = 2, latitude = LAT, longitude = LON)
        val main = AppStart.loginToMain("me2", LAT, LON) as FragmentActivity
        val me = AccountStore.get().userId
        server.follow(friend, me); server.follow(me, friend)
        val chats = page<ChatListFragment>(messageTab(main, 0))
        val list = chats.requireView().findViewById<RecyclerView>(R.id.chat_list)
        val socket = sendAs(friend, me, "Hi from Sender")

        // The frame lands in the local store: one conversation, its user fetched, one unread.
        assertTrue(AppStart.waitFor { IMClient.getConversations().firstOrNull()?.chatUser != null })
        assertEquals(1, IMClient.getConversations().size)
        assertTrue(IMClient.newMessageUnViewedCount() > 0)
        AppStart.waitFor { list.findViewHolderForAdapterPosition(0) != null }
        AppStart.idle(600)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(ChatActivity::class.java.name, AppStart.started(main))
        socket.close(1000, null)
    }

    @Test
    fun me3ChatShowsTheHistoryAndSendsAReply() {
        val friend = server.createAccount("Chatter", gender = 2, latitude = LAT, longitude = LON)
        val main = AppStart.loginToMain("me3", LAT, LON) as FragmentActivity
        val me = AccountStore.get().userId
        server.follow(friend, me); server.follow(me, friend)
        val socket = sendAs(friend, me, "Are you there?")
        assertTrue(AppStart.waitFor { server.chatTexts(friend, me).isNotEmpty() })

        val friends = page<FriendsFragment>(messageTab(main, 1))
        val list = friends.requireView().findViewById<RecyclerView>(R.id.message_friends_list_rv)
        assertTrue(AppStart.waitFor { (list.adapter as FriendListAdapter).data.isNotEmpty() && list.findViewHolderForAdapterPosition(0) != null })
        AppStart.idle(600)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val chat = AppStart.follow<android.app.Activity>(main).get()
        val messages = chat.findViewById<RecyclerView>(R.id.message_list_rv)
        assertTrue(AppStart.waitFor { (messages.adapter?.itemCount ?: 0) >= 1 })

        chat.findViewById<android.widget.EditText>(R.id.message_input_edit).setText("Yes, here")
        AppStart.idle(600)
        chat.findViewById<View>(R.id.message_input_send).performClick()
        assertTrue(AppStart.waitFor { server.chatTexts(me, friend) == listOf("Yes, here") })
        socket.close(1000, null)
    }
}
