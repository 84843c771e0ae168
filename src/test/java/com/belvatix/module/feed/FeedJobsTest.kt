/*
 * Drives the feed module's screens end to end under Robolectric. Each test makes accounts and
 * posts on the in-process server from AppStart, signs in through the launcher, reaches a screen by
 * taps or ARouter paths, then polls both the UI and the server until the expected effect shows.
 * The helpers chain together: loginToMain gives the main activity, feedTab and page reach a
 * resumed FeedListFragment, list and feeds read its adapter, clickIn taps inside one row, and open
 * picks up the next started screen of a type. All waiting goes through settle, so a missing effect
 * fails after 10 s instead of hanging. Tests also write static state (SelectionSpec.cleanInstance,
 * DeepLinkHelper.deepLinkFeedId, MediaPicker.pickerResultLiveData) before the screens that read
 * it.
 */
package com.belvatix.module.feed

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.alvalio.crossdresser.dating.belvatix.AppStart
import com.alvalio.crossdresser.dating.belvatix.AppTest
import com.belvatix.api.event.MainBottomItem
import com.belvatix.api.feed.FeedModel
import com.belvatix.module.feed.ui.FeedDetailsActivity
import com.belvatix.module.login.ui.DeepLinkActivity
import com.belvatix.module.feed.ui.FeedDetailsListActivity
import com.belvatix.module.feed.ui.FeedImagesFilterActivity
import com.belvatix.module.feed.ui.FeedMapActivity
import com.belvatix.module.feed.ui.FeedPostActivity
import com.belvatix.module.feed.ui.FeedReportActivity
import com.belvatix.module.feed.ui.LocationFeedListActivity
import com.belvatix.module.feed.ui.MyFeedListActivity
import com.belvatix.module.feed.ui.TopicFeedListActivity
import com.belvatix.module.feed.ui.fragment.FeedListFragment
import com.belvatix.module.feed.ui.fragment.FeedTabFragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.qmuiteam.qmui.widget.tab.QMUITabSegment2
import com.qmuiteam.qmui.widget.tab.QMUITabView
import com.quavimex.arch.core.common.DeepLinkHelper
import com.quavimex.arch.core.data.account.AccountStore
import com.quavimex.mediapicker.MediaPicker
import com.quavimex.mediapicker.config.SelectMode
import com.quavimex.mediapicker.config.SelectionSpec
import com.quavimex.mediapicker.model.MediaFile
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.backend.ApiCall

class FeedJobsTest : AppTest() {

    /**
     * A getter, so AppStart.server is read again on each use rather than captured when the test
     * instance is built.
     */
    private val server get() = AppStart.server
    /**
     * Read at call time, so it names the test's own account only once loginToMain has signed in;
     * every use below comes after that call.
     */
    private val me get() = AccountStore.get().userId

    /** Launcher → Facebook sign-in with a new account (AppStart.loginToMain's is complete and located) → MainActivity. */
    private fun loginToMain(token: String): FragmentActivity {
        // Set before the launcher opens; each test passes a different token.
        System.setProperty("dating.facebookToken", token)
        val splash = AppStart.open<Activity>(AppStart.launcherIntent()).get()
        // Gives the splash 3000 ms of looper time before its sign-in button is tapped.
        AppStart.idle(3000)
        AppStart.tap(splash.findViewById<View>(com.belvatix.module.login.R.id.btn_facebook))
        AppStart.started(splash)
        return AppStart.follow<FragmentActivity>(splash).get()
    }

    /** The bottom bar's Feed tab, tapped. */
    private fun feedTab(main: FragmentActivity): FeedTabFragment {
        AppStart.idle(600)
        val tabs = main.findViewById<QMUITabSegment2>(com.belvatix.module.main.R.id.main_bottom_tab)
        val pager = main.findViewById<androidx.viewpager2.widget.ViewPager2>(com.belvatix.module.main.R.id.main_view_pager)
        // Tapped again while the pager shows another page: a tap before the bar is tied to it is lost.
        val shown = settle {
            if (pager.currentItem != MainBottomItem.Feed.ordinal) AppStart.tap(AppStart.views(tabs).filterIsInstance<QMUITabView>().toList()[MainBottomItem.Feed.ordinal])
            main.supportFragmentManager.fragments.any { it is FeedTabFragment && it.isResumed }
        }
        // The message carries the pager's page and the activity's lifecycle state to tell a lost
        // tap from a paused screen.
        assertTrue("feed tab not shown: page ${pager.currentItem}, ${main.lifecycle.currentState}", shown)
        return main.supportFragmentManager.fragments.first { it is FeedTabFragment } as FeedTabFragment
    }

    /** The feed tab's page (0 following, 1 recommended, 2 nearby), its tab tapped. */
    private fun page(tab: FeedTabFragment, index: Int): Fragment {
        val pager = tab.requireView().findViewById<androidx.viewpager.widget.ViewPager>(R.id.feed_tab_vp)
        AppStart.idle(300)
        AppStart.tap(AppStart.views(tab.requireView().findViewById(R.id.feed_tab)).filterIsInstance<QMUITabView>().toList()[index])
        settle { pager.currentItem == index }
        settle { tab.childFragmentManager.fragments.any { it is FeedListFragment && it.isResumed } }
        // The isResumed filter picks the shown page among the list fragments the child manager
        // holds.
        return tab.childFragmentManager.fragments.first { it is FeedListFragment && it.isResumed }
    }

    private fun list(root: View) = root.findViewById<RecyclerView>(R.id.feed_list_rv)

    @Suppress("UNCHECKED_CAST")
    private fun feeds(rv: RecyclerView): List<FeedModel> =
        ((rv.adapter as BaseQuickAdapter<Any, *>).data).filterIsInstance<FeedModel>()

    /** Taps view [id] of the row that shows post [feedId], the list scrolled so that it is on screen. */
    @Suppress("UNCHECKED_CAST")
    private fun clickIn(rv: RecyclerView, feedId: String, id: Int) {
        val adapter = rv.adapter as BaseQuickAdapter<Any, *>
        // Adapter positions count header views, so the data index is shifted by headerLayoutCount:
        // with one header, a post at data index 2 sits at position 3.
        val pos = adapter.data.indexOfFirst { it is FeedModel && it.feedId == feedId } + adapter.headerLayoutCount
        rv.scrollToPosition(pos)
        // scrollToPosition lays out on a later frame, so the holder is waited for before it is
        // read.
        settle { rv.findViewHolderForAdapterPosition(pos) != null }
        AppStart.idle(600)
        val row = rv.findViewHolderForAdapterPosition(pos)!!.itemView
        // An id of 0 means the whole row is tapped.
        val target = if (id == 0) row else row.findViewById<View>(id)
        // scrollToPosition may leave the row only partly on screen; the target itself is brought
        // wholly inside before the tap.
        scrollIntoView(rv, target)
        AppStart.tap(target)
        AppStart.idle(100)
    }

    /** Scrolls [rv] as a finger would until [view] (inside one of its rows) lies wholly inside the list. */
    private fun scrollIntoView(rv: RecyclerView, view: View) {
        val box = android.graphics.Rect()
        // The rect starts in the view's own coordinates and is then moved into the list's
        // coordinates.
        view.getDrawingRect(box)
        rv.offsetDescendantRectToMyCoords(view, box)
        // below is how far the view's bottom passes the list's inner bottom edge, above how far
        // its top sits over the inner top edge. With a 1000 px list, no padding and a bottom at
        // 1150, below is 150 and the list scrolls down 150. Only one direction is taken, the
        // bottom first.
        val below = box.bottom - (rv.height - rv.paddingBottom)
        val above = rv.paddingTop - box.top
        if (below > 0) rv.scrollBy(0, below) else if (above > 0) rv.scrollBy(0, -above)
        AppStart.idle(300)
    }

    /**
     * Collects every TextView under root, shown or not.
     */
    private fun texts(root: View): List<TextView> = AppStart.views(root).filterIsInstance<TextView>().toList()

    private fun clickText(activity: Activity, text: String) {
        // Matching is on the whole text; the wait needs any match, but the tap below needs one
        // that is shown.
        settle { texts(activity.window.decorView).any { it.text.toString() == text } }
        AppStart.idle(600)
        val all = texts(activity.window.decorView)
        // On failure the error lists every text found.
        AppStart.tap(all.firstOrNull { it.text.toString() == text && it.isShown } ?: throw AssertionError("no \"$text\" in ${all.map { it.text }}"))
    }

    /** The screen [from] started last of type [T] (MainActivity may also have queued account fill). */
    private inline fun <reified T : Activity> open(from: Activity): T {
        // Each settle pass drains every queued start, keeping the last one whose component class
        // is T; the others are consumed and lost. Starts queued later are still caught on later
        // passes. If none matches within 10 s, intent!! throws.
        var intent: Intent? = null
        settle {
            while (true) {
                val next = shadowOf(from).nextStartedActivity ?: break
                if (next.component?.className == T::class.java.name) intent = next
            }
            intent != null
        }
        return AppStart.open<T>(intent!!).get()
    }

    /**
     * Runs the main looper with its clock moving (layout and animation frames need that) until
     * [done] holds; requests run on real threads, so this waits in real time too (10 s at most).
     */
    private fun settle(done: () -> Boolean): Boolean {
        // The deadline is wall-clock time; each pass moves the looper 50 ms, checks done, then
        // sleeps 10 ms. It returns false on timeout, and the callers that ignore that rely on a
        // later assertion.
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            AppStart.idle(50)
            if (done()) return true
            Thread.sleep(10)
        }
        return false
    }

    /** Bob has posted; I am signed in and see his post on the Recommended page. */
    private fun recommendedWithBobsPost(token: String, location: String? = null): Triple<FragmentActivity, String, RecyclerView> {
        // The account and post exist before sign-in, so the Recommended list's first load can hold
        // the post; location is sent with the post when given.
        val bob = server.createAccount("Bob", latitude = 40.0, longitude = -74.0)
        val feedId = server.postFeed(bob, "hello from bob #sunny", location)
        val main = loginToMain(token)
        val rv = list(page(feedTab(main), 1).requireView())
        // The post must reach the list within settle's 10 s.
        assertTrue(settle { feeds(rv).any { it.feedId == feedId } })
        return Triple(main, feedId, rv)
    }

    /**
     * The poster's id comes from the loaded FeedModel, since the Triple does not carry the id
     * createAccount returned.
     */
    private fun bobOf(feedId: String, rv: RecyclerView) = feeds(rv).first { it.feedId == feedId }.userId

    @Test
    fun feedTabListsFollowsLikesAndShares() {
        val (main, feedId, rv) = recommendedWithBobsPost("fb-f1")
        val bob = bobOf(feedId, rv)
        clickIn(rv, feedId, R.id.feed_follow_btn)
        // The app has taken the answer (it redraws the whole list) before the next tap, as a user sees the button change.
        assertTrue(settle { server.likes(me, bob) && feeds(rv).first { it.feedId == feedId }.isFollowed == 1 })
        clickIn(rv, feedId, R.id.feed_like_container)
        assertTrue(settle { server.feedLikedBy(feedId, me) })
        clickIn(rv, feedId, R.id.feed_share_container)
        // peek leaves the chooser queued, so the next line can still take it.
        assertTrue(settle { shadowOf(main).peekNextStartedActivity()?.action == Intent.ACTION_CHOOSER })
        // The shared text's link opens the post in the app: its deep-link screen takes it.
        // (A chooser over the chooser, where no app takes it.)
        val share = generateSequence(shadowOf(main).nextStartedActivity) { it.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java) }.last()
        val text = share.getStringExtra(Intent.EXTRA_TEXT)!!
        val link = Intent(Intent.ACTION_VIEW, Uri.parse(Regex("\\S+://\\S+").find(text)!!.value)).addCategory(Intent.CATEGORY_BROWSABLE)
        val handler = main.packageManager.resolveActivity(link, 0)!!.activityInfo.name
        assertEquals(DeepLinkActivity::class.java.name, handler)
        // Cleared first, so the assertion after the launch shows that this launch set it.
        DeepLinkHelper.deepLinkFeedId = null
        AppStart.open<Activity>(link.setClassName(main, handler))
        assertEquals(feedId, DeepLinkHelper.deepLinkFeedId)

        // The follow done earlier is what puts the post on page 0, the following list.
        val following = list(page(main.supportFragmentManager.fragments.first { it is FeedTabFragment } as FeedTabFragment, 0).requireView())
        assertTrue(settle { feeds(following).any { it.feedId == feedId } })
    }

    /** Bob's post with a photo, as the app's feed/feed_add sends it from his phone. */
    private fun postPhotoFeed(userId: String, content: String): String {
        // A 400 by 400 single-colour bitmap compressed to JPEG at quality 90.
        val bytes = java.io.ByteArrayOutputStream().also { out ->
            Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888).apply { eraseColor(0xFF3366CC.toInt()) }
                .compress(Bitmap.CompressFormat.JPEG, 90, out)
        }.toByteArray()
        // The backend is called directly with the picture as file part img_0 and a session opened
        // for userId, with no UI involved.
        val reply = server.backend.handle(ApiCall("feed/feed_add", mapOf("content" to content), mapOf("img_0" to Pair("photo.jpg", bytes)),
            mapOf("session_id" to server.openSession(userId)), mapOf()))
        // The new post's id is read from data.feed_id; a reply without it throws a JSONException.
        return org.json.JSONObject(reply.body).getJSONObject("data").getString("feed_id")
    }

    @Test
    fun detailsTakeACommentAndItsLike() {
        val bob = server.createAccount("Bob", latitude = 40.0, longitude = -74.0)
        val feedId = postPhotoFeed(bob, "a photo from bob")
        val main = loginToMain("fb-f2")
        val rv = list(page(feedTab(main), 1).requireView())
        // The row must also carry a non-empty feedPhoto, so the post is known to have its picture.
        assertTrue(settle { feeds(rv).any { it.feedId == feedId && !it.feedPhoto.isNullOrEmpty() } })
        clickIn(rv, feedId, R.id.feed_comment_container)
        val details = open<FeedDetailsActivity>(main)
        AppStart.idle(400)
        details.findViewById<EditText>(R.id.feed_comment_input_edit).setText("nice one")
        AppStart.idle(600)
        AppStart.tap(details.findViewById<View>(R.id.feed_comment_send_btn))
        // The server's comments must equal exactly this one text.
        assertTrue(settle { server.comments(feedId) == listOf("nice one") })
        // A like on the comment is the comment's alone: the post's own like then counts 1.
        val commentLike = { AppStart.views(details.window.decorView).firstOrNull { it.id == R.id.feed_comment_like_btn && it.isShown } }
        assertTrue(settle { commentLike() != null })
        AppStart.idle(400)
        // Climbs the parents to the list that holds the comment rows.
        val comments = generateSequence(commentLike()!!) { it.parent as? View }.first { it is RecyclerView } as RecyclerView
        scrollIntoView(comments, commentLike()!!)
        AppStart.tap(commentLike()!!)
        // A selected button shows the comment as liked.
        assertTrue(settle { commentLike()!!.isSelected })
        val like = details.findViewById<View>(R.id.feed_like_container)
        // offsetDescendantRectToMyCoords needs a descendant, so this call depends on the post's
        // like container lying inside the comments list.
        scrollIntoView(comments, like)
        AppStart.tap(like)
        val likes = details.findViewById<TextView>(R.id.feed_like_count_text)
        assertTrue(settle { likes.isShown && server.feedLikedBy(feedId, me) })
        // The comment's like did not add to the post's count.
        assertEquals("1", likes.text.toString())
    }

    /** My comment with Bob's reply under it counts 2 on the post; deleting the comment takes its reply off the count too. */
    @Test
    fun aDeletedCommentTakesItsRepliesOffTheCount() {
        val bob = server.createAccount("Bob", latitude = 40.0, longitude = -74.0)
        val feedId = postPhotoFeed(bob, "a photo from bob")
        val main = loginToMain("fb-f2a")
        // The comment is made through the API as the signed-in user; its returned id makes the
        // next call a reply to it.
        val commentId = AppStart.callAs(me, "feed/feed_comment", "feed_id" to feedId, "content" to "mine").getString("comment_id")
        AppStart.callAs(bob, "feed/feed_comment", "feed_id" to feedId, "comment_id" to commentId, "content" to "thanks")
        val rv = list(page(feedTab(main), 1).requireView())
        assertTrue(settle { feeds(rv).any { it.feedId == feedId } })
        clickIn(rv, feedId, R.id.feed_comment_container)
        val details = open<FeedDetailsActivity>(main)
        val count = details.findViewById<TextView>(R.id.feed_comment_count_text)
        val delete = { AppStart.views(details.window.decorView).firstOrNull { it.id == R.id.feed_comment_delete_btn && it.isShown } }
        // The count of 2 is the comment plus its reply; the delete button must also be on screen.
        assertTrue(settle { count.text.toString() == "2" && delete() != null })
        // The screen's answers (the replies among them) are all in before the finger swipes.
        AppStart.requestsDone()
        // The row swipes left, as a finger drags it, to show its delete button.
        val row = delete()!!.parent as View
        scrollIntoView(generateSequence(row) { it.parent as? View }.first { it is RecyclerView } as RecyclerView, row)
        // y is the row's vertical middle in window coordinates, the frame the root view's events
        // use.
        val y = IntArray(2).also { row.getLocationInWindow(it) }[1] + row.height / 2f
        val time = android.os.SystemClock.uptimeMillis()
        // The finger drags from x 280 to 140, 140 px leftward, with events 30 ms apart (0, 30, 60
        // and 90 ms after down).
        listOf(MotionEvent.ACTION_DOWN to 280f, MotionEvent.ACTION_MOVE to 220f, MotionEvent.ACTION_MOVE to 140f, MotionEvent.ACTION_UP to 140f)
            .forEachIndexed { i, (action, x) -> row.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 30L, action, x, y, 0)) }
        AppStart.idle(400)
        AppStart.tap(delete()!!)
        // After the delete the server holds no comments, and the count view is hidden rather than
        // left showing a number.
        assertTrue(settle { server.comments(feedId).isEmpty() })
        assertFalse(count.isShown)
    }

    @Test
    fun usersFeedPagerListsTheirPosts() {
        val bob = server.createAccount("Bob")
        val feedId = server.postFeed(bob, "bob's own list")
        val main = loginToMain("fb-f3")
        // The profile id is passed under feed_profile_id on the route.
        ARouter.getInstance().build("/feed/feed_details_list").withString("feed_profile_id", bob).navigation(main)
        val pager = open<FeedDetailsListActivity>(main)
        // The list must hold this post and nothing else.
        assertTrue(settle { feeds(list(pager.window.decorView)).map { it.feedId } == listOf(feedId) })
    }

    @Test
    fun myFeedListShowsMyPostsAndDeletesOne() {
        val main = loginToMain("fb-f4")
        // Posted after sign-in, since me names the account only then.
        val mine = server.postFeed(me, "my first post")
        ARouter.getInstance().build("/feed/profile_feed_list").withString("feed_profile_id", me).navigation(main)
        val screen = open<MyFeedListActivity>(main)
        val rv = list(screen.window.decorView)
        assertTrue(settle { feeds(rv).any { it.feedId == mine } })
        clickIn(rv, mine, R.id.feed_more_btn)
        AppStart.idle(600)
        // Finds the delete text in the latest dialog and taps its nearest ancestor with a click
        // listener, or the text itself if none has one.
        texts(ShadowDialog.getLatestDialog().window!!.decorView).first { it.text.toString() == screen.getString(R.string.res_feed_delete) }
            .let { row -> AppStart.tap(generateSequence(row as View) { it.parent as? View }.firstOrNull { it.hasOnClickListeners() } ?: row) }
        assertTrue(settle { server.feedsOf(me).isEmpty() })
    }

    /** A photo as the picker leaves it in SelectionSpec (400 px, above the 200 px floor). */
    private fun pickedPhoto(px: Int = 400): MediaFile {
        // Each call writes the same cache file, so a later call replaces the earlier picture.
        val file = File(AppStart.app().cacheDir, "picked.jpg")
        val bitmap = Bitmap.createBitmap(px, px, Bitmap.Config.ARGB_8888).apply { eraseColor(0xFF3366CC.toInt()) }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // Width and height are set from px directly, not read from the file.
        return MediaFile(uri = Uri.fromFile(file), mimeType = "image/jpeg", width = px, height = px, cropImageUrl = file.absolutePath)
    }

    @Test
    fun postAFeedWithTextTopicsAndAPhoto() {
        val main = loginToMain("fb-f5")
        // Filled before the post screen opens, as the picker would leave it.
        SelectionSpec.cleanInstance.apply {
            selectMode = SelectMode.Image
            maxSelectable = 4
            selectList = arrayListOf(pickedPhoto())
        }
        ARouter.getInstance().build("/feed/feed_post").navigation(main)
        val post = open<FeedPostActivity>(main)
        post.findViewById<EditText>(R.id.feed_post_content_edit).setText("first post #hello")
        clickText(post, post.getString(R.string.res_feed_share))
        // The server must hold exactly one post of mine, with the typed text.
        assertTrue(settle { server.feedsOf(me) == listOf("first post #hello") })
        assertEquals(1, server.photosOfFeeds(me))
    }

    @Test
    fun pickedPhotoGoesThroughTheFilterScreen() {
        val main = loginToMain("fb-f6")
        val tab = feedTab(main)
        page(tab, 1)
        SelectionSpec.cleanInstance.apply {
            selectMode = SelectMode.Image
            maxSelectable = 4
            selectList = arrayListOf(pickedPhoto())
        }
        // Setting the picker's result while the feed page is shown is what starts the filter
        // screen that open waits for.
        MediaPicker.pickerResultLiveData.value = Activity.RESULT_OK
        val filters = open<FeedImagesFilterActivity>(main)
        // The strip's item (the name's row in the filter container) takes the click.
        var item: View = texts(filters.window.decorView).first { it.text.toString() == "Inkwell" }
        // Climbs until the parent is the filter container, so item is the container's direct
        // child.
        while ((item.parent as View).id != R.id.feed_select_filter_container) item = item.parent as View
        // The strip scrolled sideways until the filter is in view.
        filters.findViewById<android.widget.HorizontalScrollView>(R.id.feed_select_filter_scv).let { strip -> strip.scrollTo(item.left - (strip.width - item.width) / 2, 0) }
        AppStart.idle(600)
        AppStart.tap(item)
        AppStart.idle(200)
        clickText(filters, filters.getString(R.string.res_next))
        // The result is unchecked; the assertion below reports a miss.
        settle { SelectionSpec.instance.selectImageFilter == "Inkwell" }
        assertEquals("Inkwell", SelectionSpec.instance.selectImageFilter)
    }

    @Test
    fun topicFeedListsItsPostsAndFollowsTheTopic() {
        val bob = server.createAccount("Bob")
        val feedId = server.postFeed(bob, "sun again #sunset")
        val main = loginToMain("fb-f7")
        // The topic goes on the route with its hash sign, while the server's record of it below
        // has none.
        ARouter.getInstance().build("/feed/topic_feed_list").withString("feed_topic_name", "#sunset").navigation(main)
        val topic = open<TopicFeedListActivity>(main)
        val rv = list(topic.window.decorView)
        assertTrue(settle { feeds(rv).map { it.feedId } == listOf(feedId) })
        // The result is unchecked; the tap below needs the button present.
        settle { topic.findViewById<View>(R.id.feed_topic_follow_btn)?.isShown == true }
        AppStart.idle(600)
        AppStart.tap(topic.findViewById<View>(R.id.feed_topic_follow_btn))
        assertTrue(settle { server.topicsOf(me) == setOf("sunset") })
    }

    @Test
    fun locationTextOpensThePostsNearby() {
        val (main, feedId, rv) = recommendedWithBobsPost("fb-f8", location = "Hoboken")
        // The second poster is 0.01 degrees of latitude, about 1.1 km, from the first; containsAll
        // lets other posts appear too.
        val near = server.postFeed(server.createAccount("Carol", latitude = 40.01, longitude = -74.0), "close by")
        clickIn(rv, feedId, R.id.feed_location_text)
        val nearby = open<LocationFeedListActivity>(main)
        assertTrue(settle { feeds(list(nearby.window.decorView)).map { it.feedId }.containsAll(listOf(feedId, near)) })
        // The header names the post's city beside its distance.
        assertTrue(nearby.findViewById<TextView>(R.id.feed_city_text).text.startsWith("Hoboken, "))
    }

    @Test
    fun postOnTheMap() {
        // The map module comes with Play services, as on a phone that shows maps.
        AppStart.deviceWithLocation(40.0, -74.0)
        val (main, feedId, rv) = recommendedWithBobsPost("fb-f9", location = "Hoboken")
        clickIn(rv, feedId, R.id.feed_location_text)
        val nearby = open<LocationFeedListActivity>(main)
        // The header's map shows the post's marker at its centre; a tap on it opens the full map.
        val header = { nearby.findViewById<ViewGroup?>(R.id.feed_map_view) }
        assertTrue(settle {
            val surface = header()?.getChildAt(0) as? ViewGroup
            val marker = surface?.getChildAt(0) as? ImageView
            // The marker counts as centred when its middle is at the surface's horizontal centre
            // and its bottom at the vertical centre: on a 400 by 300 surface, a 40 px marker at
            // left 180 has bottom 150.
            marker != null && surface.width > 0 && marker.left + marker.width / 2 == surface.width / 2 && marker.bottom == surface.height / 2
        })
        AppStart.idle(600)
        // Taps the surface that holds the marker.
        AppStart.tap(header()!!.getChildAt(0))
        val map = open<FeedMapActivity>(nearby)
        val bar = map.findViewById<com.qmuiteam.qmui.widget.QMUITopBarLayout>(R.id.common_top_bar)
        assertEquals("Hoboken", bar.topBar.titleView?.text?.toString())
        var camera: CameraPosition? = null
        (map.supportFragmentManager.findFragmentById(R.id.feed_map_fragment) as SupportMapFragment).getMapAsync { camera = it.cameraPosition }
        assertTrue(settle { camera != null })
        // The camera must sit on the post's point at zoom 10 with no tilt or bearing;
        // CameraPosition equality compares all four.
        assertEquals(CameraPosition(LatLng(40.0, -74.0), 10f, 0f, 0f), camera)
    }

    @Test
    fun reportThenUnfollowOrBlockFromAPost() {
        val carol = server.createAccount("Carol")
        val carolsPost = server.postFeed(carol, "carol's post")
        val (main, bobsPost, rv) = recommendedWithBobsPost("fb-f10")
        val bob = bobOf(bobsPost, rv)
        // Following the poster first makes the report screen offer the unfollow row.
        server.follow(me, bob)
        assertTrue(settle { feeds(rv).any { it.feedId == carolsPost } })
        /** The post's report screen: a reason reported, then the row offered after it clicked. */
        fun reportThen(feedId: String, row: Int, name: String) {
            clickIn(rv, feedId, R.id.feed_more_btn)
            val report = open<FeedReportActivity>(main)
            val reasons = report.findViewById<RecyclerView>(R.id.report_reasons_rv)
            AppStart.idle(600)
            // Picks the reason at adapter position 1, the second row.
            AppStart.tap(reasons.findViewHolderForAdapterPosition(1)!!.itemView)
            assertTrue(settle { server.feedReported(me, feedId) })
            // The row's text is the format string filled with the poster's name.
            clickText(report, report.getString(row, name))
            assertTrue(settle { report.isFinishing })
        }
        reportThen(bobsPost, R.string.res_feed_unfollow_format, "Bob")
        // likes is the same check that showed the follow earlier, now false after the unfollow.
        assertFalse(server.likes(me, bob))
        reportThen(carolsPost, R.string.res_feed_block_format, "Carol")
        assertTrue(server.isBlocked(me, carol))
    }

    @Test
    fun sendAPostToAMatchInChat() {
        val (main, feedId, rv) = recommendedWithBobsPost("fb-f11")
        val bob = bobOf(feedId, rv)
        // Following each other makes the poster a match, the case this sheet lists.
        server.follow(bob, me)
        server.follow(me, bob)
        clickIn(rv, feedId, R.id.feed_send_container)
        val tab = main.supportFragmentManager.fragments.first { it is FeedTabFragment } as FeedTabFragment
        val list = tab.childFragmentManager.fragments.first { it is FeedListFragment && it.isResumed }
        // The send sheet is a DialogFragment held by the list fragment's own child manager.
        val sheet = list.childFragmentManager.fragments.first { it is DialogFragment } as DialogFragment
        val users = sheet.dialog!!.findViewById<RecyclerView>(R.id.feed_user_list_rv)
        // Until the list is in, the adapter's one row is its loading view.
        assertTrue(settle { (users.adapter as BaseQuickAdapter<*, *>).data.isNotEmpty() && users.findViewHolderForAdapterPosition(0) != null })
        // Picks the first user in the loaded list.
        AppStart.tap(users.findViewHolderForAdapterPosition(0)!!.itemView)
        AppStart.idle(600)
        AppStart.tap(sheet.dialog!!.findViewById<View>(R.id.feed_send_message_btn))
        // chatSent pairs are checked for one whose second value is the post's id.
        assertTrue(settle { server.chatSent(me, bob).any { it.second == feedId } })
    }

    // ---- the rules those jobs rest on ----

    @Test
    fun aPhotoOf200PxOrLessIsRefusedAndNothingIsPosted() {
        // 200 px is at the floor itself, so it is refused like anything smaller.
        val main = loginToMain("fb-r2")
        SelectionSpec.cleanInstance.apply {
            selectMode = SelectMode.Image
            selectList = arrayListOf(pickedPhoto(px = 200))
        }
        ARouter.getInstance().build("/feed/feed_post").navigation(main)
        val post = open<FeedPostActivity>(main)
        post.findViewById<EditText>(R.id.feed_post_content_edit).setText("too small")
        clickText(post, post.getString(R.string.res_feed_share))
        // The refusal shows as a toast with the image_is_small text.
        assertTrue(settle { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() == post.getString(R.string.image_is_small) })
        // Checked right after the toast: the server holds no post of mine.
        assertTrue(server.feedsOf(me).isEmpty())
    }
}
