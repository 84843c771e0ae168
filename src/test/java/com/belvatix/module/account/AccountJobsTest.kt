/*
 * Drives the account module's screens end to end and checks each result in two places: the
 * server's stored account and the app's `AccountStore`. Each test signs an account in from the
 * launcher with `loginToMain`, reaches a screen by real taps, acts on it, then asserts. Every
 * screen a test opens goes into `opened`. This lets `next` stop the screen it covers, and `back`
 * or `returnResult` bring that screen to the front again, in the order Android would. `next`
 * consumes the started-activity queue of the screen it is given, so the screens must be followed
 * in the order they were started.
 */
package com.belvatix.module.account

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.alvalio.crossdresser.dating.belvatix.AppStart
import com.alvalio.crossdresser.dating.belvatix.AppTest
import com.belvatix.module.account.qrcode.AwesomeQRCode
import com.belvatix.module.account.ui.EditProfileActivity
import com.belvatix.module.account.ui.fragment.AccountProfileFragment
import com.quavimex.arch.core.common.json.toJSONString
import com.quavimex.arch.core.common.util.BASE64
import com.qmuiteam.qmui.widget.tab.QMUITabSegment2
import com.quavimex.arch.core.common.ui.CupertinoSwitch
import com.quavimex.arch.core.data.DistanceType
import com.quavimex.arch.core.data.account.AccountStore
import com.quavimex.arch.core.data.cache.AppCache
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * JUnit makes a new instance for each test method, so `opened` starts empty in every test; the
 * account names also differ from test to test.
 */
class AccountJobsTest : AppTest() {

    /** The screens a test opened, to stop or resume one as Android does (AppStart.reset ends them all). */
    private val opened = mutableListOf<org.robolectric.android.controller.ActivityController<Activity>>()

    /**
     * A getter, not a stored value: it reads `AppStart.server` each time it is used, so it follows
     * whatever server `AppStart` holds at that moment.
     */
    private val server get() = AppStart.server

    /** A complete account signs in with Facebook from the launcher; the main screen that opens. */
    private fun loginToMain(name: String, complete: Boolean = true, arrange: (String) -> Unit = {}): Pair<String, Activity> {
        // The token is built from the name. The delete test relies on this: it looks up
        // "fb-account-" plus the same name to check that the account is gone.
        val token = "fb-account-$name"
        val id = server.createAccount(name, gender = 1, matchGender = 2)
        // Without `completeProfile`, the account only gets a Facebook token and its profile stays
        // incomplete. The fill-wizard test relies on this, because the main screen then opens the
        // wizard.
        if (complete) server.completeProfile(id, token) else server.facebookToken(id, token)
        // Runs after the account exists but before sign-in, so any follows or photos it adds are
        // already there in the app's first answers.
        arrange(id)
        // The token for the Facebook button's sign-in is passed through this property. The connect
        // test changes it before signing in a second time.
        System.setProperty("dating.facebookToken", token)
        val splash = AppStart.open<Activity>(AppStart.launcherIntent()).also { opened.add(it) }.get()
        // The splash shows its buttons only after its wait, so the tap is made after this pause.
        AppStart.idle(3000)
        AppStart.tap(splash.findViewById<View>(com.belvatix.module.login.R.id.btn_facebook))
        val main = next(splash, "com.belvatix.module.main.ui.MainActivity")
        // The main screen's first answers land before a test changes the account (a late refresh
        // would overwrite it).
        AppStart.requestsDone()
        // The id is the server's id for the account. Tests use it with `accountState` and
        // `follows`.
        return id to main
    }

    /** The main screen's Account tab, as the bottom bar selects it. */
    private fun accountTab(main: Activity): Fragment {
        // The fourth `QMUITabView` in the bar is taken as the Account tab. `filterIsInstance`
        // skips the bar's other children, so index 3 counts only tab views. A change in tab order
        // breaks this.
        AppStart.tap(AppStart.views(main.findViewById<QMUITabSegment2>(com.belvatix.module.main.R.id.main_bottom_tab))
            .filterIsInstance<com.qmuiteam.qmui.widget.tab.QMUITabView>().toList()[3])
        var tab: Fragment? = null
        // Polls until the fragment exists and also has its view. A fragment that has been added
        // but not yet created would make `requireView` fail in the callers.
        AppStart.waitFor {
            tab = (main as FragmentActivity).supportFragmentManager.fragments
                .firstOrNull { it is AccountProfileFragment && it.view != null }
            tab != null
        }
        AppStart.idle(600)
        // `waitFor` returns a Boolean (see the `assertTrue` uses below). If it runs out of time
        // here, the failure shows up as a `NullPointerException` on this line.
        return tab!!
    }

    /** Waits for [from] to start [cls] (other starts are passed over) and opens it. */
    private fun next(from: Activity, cls: String): Activity {
        var found: Intent? = null
        // Each `nextStartedActivity` call removes one intent from the queue. Intents for other
        // classes are dropped for good. For example, with a queue of [X, MainActivity], X is
        // discarded and MainActivity is found. `break` ends the pass when the queue is empty, and
        // `waitFor` tries again later.
        AppStart.waitFor {
            while (found == null) {
                val i = shadowOf(from).nextStartedActivity ?: break
                if (i.component?.className == cls) found = i
            }
            found != null
        }
        // Turns a timeout into a message that names the class that never started.
        assertNotNull("$cls not started", found)
        val child = AppStart.open<Activity>(found!!).also { opened.add(it) }.get()
        // As on a device, the screen underneath stops while another covers it.
        opened.firstOrNull { it.get() === from }?.let { c -> runCatching { c.pause() }; runCatching { c.stop() } }
        AppStart.idle(600)
        return child
    }

    /** [child] finished: its result is handed to [parent] as Android would. */
    private fun returnResult(parent: Activity, child: Activity) {
        // Precondition: the child must have finished itself (for example through done or
        // `finish()`) before its result is passed back.
        assertTrue(child.isFinishing)
        val c = opened.firstOrNull { it.get() === parent }
        // Restart before the result and resume after it. This matches Android's order, where
        // `onActivityResult` comes before `onResume`.
        c?.let { runCatching { it.restart() } }
        // Robolectric pairs the child's launching intent with the request code the parent used to
        // start it, then delivers the code and data the child set.
        shadowOf(parent).receiveResult(child.intent, shadowOf(child).resultCode, shadowOf(child).resultIntent)
        c?.let { runCatching { it.resume() } }
        AppStart.idle(600)
    }

    /** A finger's tap on [view], once a user has scrolled it on screen. */
    private fun click(view: View) {
        AppStart.idle(600) // debounced clicks
        // Scrolls first so the tap lands inside the window. `AppStart.tap` fails when a view isn't
        // shown or another view takes the touch.
        showOnScreen(view)
        AppStart.tap(view)
        AppStart.idle(100)
    }

    /** As a user scrolls: the lists and scroll views around [view] bring it whole on screen. */
    private fun showOnScreen(view: View) {
        // The rectangle is in the view's own coordinates, so it covers the whole view. `true` asks
        // for an immediate scroll instead of an animated one.
        view.requestRectangleOnScreen(android.graphics.Rect(0, 0, view.width, view.height), true)
        AppStart.idle(300)
    }

    private fun click(activity: Activity, id: Int) = click(activity.findViewById<View>(id))

    /** The view showing [text] (a top bar's action, a sheet's or dialog's entry). */
    private fun withText(root: View, text: String): View =
        AppStart.views(root).first { it is TextView && it.text?.toString() == text && it.isShown }
            .let { v -> generateSequence(v) { it.parent as? View }.firstOrNull { it.isClickable } ?: v }

    /** The intent inside a chooser (or a chooser over a chooser, where no app resolves it). */
    private fun unwrap(intent: Intent): Intent = if (intent.action == Intent.ACTION_CHOOSER)
        /**
         * Recurses through nested choosers until it reaches a non-chooser intent. `!!` fails if a
         * chooser carries no inner intent.
         */
        unwrap(intent.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!) else intent

    /**
     * Searches the whole window of the activity, including its top bar.
     */
    private fun clickText(activity: Activity, text: String) = click(withText(activity.window.decorView, text))

    /**
     * The most recently shown dialog, including bottom sheets. `!!` fails if none has been shown.
     */
    private fun dialogRoot(): View = ShadowDialog.getLatestDialog()!!.window!!.decorView

    /** The list row at [position] of [rv], scrolled into view and clicked. */
    private fun clickRow(rv: RecyclerView, position: Int) {
        // `findViewHolderForAdapterPosition` returns null for a row that isn't laid out. Scrolling
        // and idling first is what makes the `!!` below hold.
        rv.scrollToPosition(position)
        AppStart.idle(600)
        click(rv.findViewHolderForAdapterPosition(position)!!.itemView)
    }

    /** The latest bottom sheet's entry at [position]. */
    private fun pickInSheet(position: Int) {
        AppStart.idle(300)
        // Takes the first list inside the dialog. Positions count from that list's first row.
        val rv = AppStart.views(dialogRoot()).first { it is RecyclerView } as RecyclerView
        clickRow(rv, position)
    }

    private fun settings(main: Activity): Activity {
        click(accountTab(main).requireView().findViewById(R.id.account_settings_btn))
        return next(main, "com.belvatix.module.account.ui.SettingsActivity")
    }

    private fun editProfile(main: Activity): Activity {
        click(accountTab(main).requireView().findViewById(R.id.account_profile_edit_btn))
        return next(main, "com.belvatix.module.account.ui.EditProfileActivity")
    }

    /**
     * Taps whichever shown view carries the done text, such as a top bar's action.
     */
    private fun done(activity: Activity) = clickText(activity, activity.getString(R.string.res_done))

    /** A picture on the device: its file in the camera folder and its row in the media store. */
    private fun devicePhoto(name: String, picture: android.graphics.Bitmap) {
        // Registers `DeviceMediaStore` under the media store's authority, so the picker's media
        // queries reach it.
        val store = org.robolectric.Robolectric.setupContentProvider(
            com.quavimex.mediapicker.DeviceMediaStore::class.java, android.provider.MediaStore.AUTHORITY)
        // The permissions are granted ahead of time, so the picker's permission request doesn't
        // stand in the test's way.
        shadowOf(AppStart.app()).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES,
            android.Manifest.permission.READ_MEDIA_VIDEO, android.Manifest.permission.CAMERA)
        val file = java.io.File(AppStart.app().getExternalFilesDir("DCIM"), name)
        // The picture is saved as a JPEG at quality 95 in the app's external DCIM folder.
        file.outputStream().use { picture.compress(android.graphics.Bitmap.CompressFormat.JPEG, 95, it) }
        // Adds the row that points at the saved file, dated now.
        store.insertPhoto(file, System.currentTimeMillis())
    }

    /** [child] finished: [parent] comes to the front again. */
    private fun back(parent: Activity, child: Activity) {
        // The `assertTrue` after `waitFor` turns a timeout into a plain assertion failure.
        AppStart.waitFor { child.isFinishing }
        assertTrue(child.isFinishing)
        // The child goes through pause, stop and destroy. Each step's exception is swallowed.
        opened.firstOrNull { it.get() === child }?.let { c -> runCatching { c.pause() }; runCatching { c.stop() }; runCatching { c.destroy() } }
        // The parent only restarts and resumes; no result is handed to it here. Screens that read
        // their child's result through `onActivityResult` go through `returnResult` instead.
        opened.firstOrNull { it.get() === parent }?.let { c -> runCatching { c.restart() }; runCatching { c.resume() } }
        AppStart.idle(600)
    }

    /** The QR screen's scanner, as Settings reaches it; a picture of the code picked from the gallery. */
    private fun scanPicture(main: Activity, code: String): Activity {
        // The code's contents are the Base64 of the given text's bytes, drawn at 600 px with
        // rounded dots.
        val qr = AwesomeQRCode.Renderer().contents(BASE64.encodeToString(code.toByteArray()))
            .size(600).roundedDots(true).render()
        // A 900×1200 white picture with the 600 px code drawn at (150, 300). It spans x 150–750
        // and y 300–900, which centres it: (900−600)/2 = 150 and (1200−600)/2 = 300.
        devicePhoto("qr.jpg", android.graphics.Bitmap.createBitmap(900, 1200, android.graphics.Bitmap.Config.ARGB_8888).apply {
            android.graphics.Canvas(this).apply { drawColor(android.graphics.Color.WHITE); drawBitmap(qr, 150f, 300f, null) }
        })
        val settings = settings(main)
        click(settings, R.id.settings_qr_code_btn)
        val mine = next(settings, "com.belvatix.module.account.ui.QRActivity")
        click(mine, R.id.account_scan_btn)
        val scan = next(mine, "com.belvatix.module.account.ui.ScanQRActivity")
        click(scan, R.id.qr_scan_image_btn)
        val picker = next(scan, "com.quavimex.mediapicker.ui.MediaPickerActivity")
        // Waits until the picker has a selection. The only picture on the device is the one saved
        // above.
        AppStart.waitFor { com.quavimex.mediapicker.config.SelectionSpec.instance.selectList.orEmpty().isNotEmpty() }
        clickText(picker, picker.getString(com.quavimex.mediapicker.R.string.res_next))
        // After the picker closes, the scanner starts the result screen itself. That is why `next`
        // is called from `scan`.
        back(scan, picker)
        return next(scan, "com.belvatix.module.account.ui.ScanQRResultActivity")
    }

    @Test
    fun myProfileTabShowsTheAccountAndItsCounts() {
        // The fan is created before sign-in and follows the account in `arrange`. The followers
        // count read below is therefore 1.
        val fan = server.createAccount("Fan A1")
        val (_, main) = loginToMain("Ann A1") { id -> server.follow(fan, id) }
        val tab = accountTab(main).requireView()
        assertEquals("Ann A1", tab.findViewById<TextView>(R.id.account_profile_name_text).text.toString())
        assertEquals("1", tab.findViewById<TextView>(R.id.account_profile_followers_count_text).text.toString())
        assertTrue(tab.findViewById<TextView>(R.id.account_profile_info_text).text.isNotBlank())
        click(tab.findViewById(R.id.account_settings_btn))
        next(main, "com.belvatix.module.account.ui.SettingsActivity")
    }

    @Test
    fun editUsernameTextFieldIsSavedAndReadBack() {
        val (id, main) = loginToMain("Cat A3")
        val edit = editProfile(main)
        // Row 5 of the details list is the one that opens `EditTextActivity`. Any change in row
        // order moves it.
        clickRow(edit.findViewById(R.id.profile_details_rv), 5)
        val text = next(edit, "com.belvatix.module.account.ui.EditTextActivity")
        text.findViewById<EditText>(R.id.profile_input_edit).setText("Catherine")
        done(text)
        returnResult(edit, text)
        // The first done returns the text to the edit screen; this second one saves the profile.
        done(edit)
        AppStart.waitFor { edit.isFinishing }
        assertEquals("Catherine", server.accountState(id).getString("username"))
        assertEquals("Catherine", AccountStore.get().username)
    }

    @Test
    fun lookingForPickerSetsTheBitmask() {
        val (id, main) = loginToMain("Dan A4")
        val edit = editProfile(main)
        // Row 8 is the one that opens `LookingForActivity`.
        clickRow(edit.findViewById(R.id.profile_details_rv), 8)
        val picker = next(edit, "com.belvatix.module.account.ui.LookingForActivity")
        val rv = picker.findViewById<RecyclerView>(R.id.account_looking_for_rv)
        clickRow(rv, 0)
        clickRow(rv, 1)
        // The picker is finished directly. Its result comes from the rows that were tapped.
        picker.finish()
        returnResult(edit, picker)
        done(edit)
        AppStart.waitFor { edit.isFinishing }
        val lookingFor = server.accountState(id).getInt("looking_for")
        // Only the number of bits is checked. Tapping rows 0 and 1 must set two distinct bits,
        // whichever bits those are.
        assertTrue(Integer.bitCount(lookingFor) == 2)
    }

    @Test
    fun interestsPickerSavesTheChosenInterests() {
        val (id, main) = loginToMain("Eve A5")
        val edit = editProfile(main)
        // Row 7 is the one that opens `EditInterestsActivity`.
        clickRow(edit.findViewById(R.id.profile_details_rv), 7)
        val picker = next(edit, "com.belvatix.module.account.ui.EditInterestsActivity")
        val rv = picker.findViewById<RecyclerView>(R.id.account_interests_rv)
        clickRow(rv, 0)
        picker.finish()
        returnResult(edit, picker)
        done(edit)
        AppStart.waitFor { edit.isFinishing }
        assertTrue(server.accountState(id).getJSONArray("interests").length() > 0)
    }

    @Test
    fun settingsSwitchUnitCommentsAndLogout() {
        val (id, main) = loginToMain("Fay A8")
        val settings = settings(main)
        click(settings, R.id.setting_hide_switch)
        AppStart.waitFor { server.accountState(id).getInt("hide_from_all") == 1 }
        assertEquals(1, server.accountState(id).getInt("hide_from_all"))

        val unit = AppCache.systemMeasurement
        click(settings, R.id.settings_measurement_btn)
        // Picks the first `DistanceType` that differs from the current one. If the current unit is
        // at index 0, this picks index 1; otherwise it picks index 0. This assumes the sheet lists
        // its units in enum order.
        pickInSheet(DistanceType.values().indexOfFirst { it != unit })
        assertTrue(AppCache.systemMeasurement != unit)

        click(settings, R.id.settings_feed_comments_btn)
        // Entry 1 is picked. The test then checks that the server and the store agree on the
        // value, not what the value is.
        pickInSheet(1)
        AppStart.waitFor { server.accountState(id).getJSONObject("settings").getInt("post_comment_permission") != 0 }
        assertEquals(AccountStore.get().settings.postCommentPermission,
            server.accountState(id).getJSONObject("settings").getInt("post_comment_permission"))

        click(settings, R.id.setting_logout_btn)
        // Logging out must lead back to the splash screen.
        next(settings, "com.belvatix.module.login.ui.SplashActivity")
        assertFalse(AccountStore.isLogin())
    }

    @Test
    fun notificationSettingsSendOnlyTheChangedKey() {
        val (id, main) = loginToMain("Gus A9")
        val settings = settings(main)
        click(settings, R.id.settings_notification_btn)
        val notes = next(settings, "com.belvatix.module.account.ui.NotificationActivity")
        val rv = notes.findViewById<RecyclerView>(R.id.account_notification_rv)
        // Row 1 is the row whose off button changes `message_notification`.
        rv.scrollToPosition(1)
        AppStart.idle(300)
        click(rv.findViewHolderForAdapterPosition(1)!!.itemView.findViewById(R.id.notification_off_btn))
        done(notes)
        AppStart.waitFor { notes.isFinishing }
        val s = server.accountState(id).getJSONObject("settings")
        assertEquals(0, s.getInt("message_notification"))
        // `match_notification` staying at 1 is what shows that the untouched setting wasn't sent
        // as changed.
        assertEquals(1, s.getInt("match_notification"))
        assertEquals(0, AccountStore.get().settings.messageNotification)
    }

    @Test
    fun emailIsSentForVerification() {
        val (id, main) = loginToMain("Hal A10")
        val settings = settings(main)
        click(settings, R.id.settings_email_container)
        val email = next(settings, "com.belvatix.module.account.ui.EditEmailActivity")
        // The verification state arrives first: no email yet, so nothing valid to send.
        val tips = email.findViewById<TextView>(R.id.account_email_error_tips)
        // Waits for the first state to arrive before typing. A later answer would replace the tip
        // and break the checks below.
        AppStart.waitFor { tips.text.toString() == email.getString(R.string.res_account_email_is_not_valid) }
        assertEquals(email.getString(R.string.res_account_email_is_not_valid), tips.text.toString())
        email.findViewById<EditText>(R.id.account_input_email_edit).setText("hal@example.org")
        AppStart.idle(300)
        click(email, R.id.account_send_email_btn)
        AppStart.waitFor { server.accountState(id).getString("new_email") == "hal@example.org" }
        assertEquals("hal@example.org", server.accountState(id).getString("new_email"))
        AppStart.waitFor { tips.text.toString() == email.getString(R.string.res_account_email_has_sent) }
        assertEquals(email.getString(R.string.res_account_email_has_sent), tips.text.toString())
        // The address waiting for its check is kept, for the next time the screen opens.
        assertEquals("hal@example.org", AccountStore.get().newEmail)
    }

    @Test
    fun phoneScreenLeadsToTheChangePhoneFlow() {
        val (_, main) = loginToMain("Ivy A11")
        // Set in the store before Settings opens, so the phone screen shows this number.
        AccountStore.get().phone = "15550001011"
        val settings = settings(main)
        click(settings, R.id.setting_phone_container)
        val phone = next(settings, "com.belvatix.module.account.ui.EditPhoneActivity")
        assertEquals("15550001011", phone.findViewById<TextView>(R.id.account_phone_text).text.toString())
        click(phone, R.id.account_phone_update_btn)
        val login = next(phone, "com.belvatix.module.login.ui.LoginActivity")
        // The login screen is reused for changing the phone, and the extra tells it so.
        assertTrue(login.intent.getBooleanExtra("edit_phone", false))
    }

    @Test
    fun facebookAccountConnectsAndDisconnects() {
        val (id, main) = loginToMain("Jon A12")
        val settings = settings(main)
        click(settings, R.id.settings_connected_info_container)
        val connect = next(settings, "com.belvatix.module.account.ui.ConnectActivity")
        val box = connect.findViewById<android.widget.CheckBox>(R.id.tv_connected)
        assertFalse(box.isChecked)
        // A new token for the second sign-in. The `accountId` check below shows that it was linked
        // to the existing account, not used to create a new one.
        System.setProperty("dating.facebookToken", "fb-account-jon-new")
        click(connect, R.id.btn_sign_in_with_facebook)
        AppStart.waitFor { box.isChecked }
        assertTrue(box.isChecked)
        assertEquals(1, server.accountState(id).getInt("connected_fb"))
        assertEquals(id, server.accountId(token = "fb-account-jon-new"))

        // Tapping again offers to disconnect; confirmed, the link is gone.
        click(connect, R.id.btn_sign_in_with_facebook)
        AppStart.idle(300)
        // Picks the dialog's disconnect entry by its shown text.
        click(withText(dialogRoot(), connect.getString(R.string.res_account_settings_disconnect_facebook)))
        AppStart.waitFor { !box.isChecked }
        assertFalse(box.isChecked)
        assertEquals(0, server.accountState(id).getInt("connected_fb"))
    }

    @Test
    fun deleteAccountOffersHidingThenDeletes() {
        val (id, main) = loginToMain("Kim A13")
        val settings = settings(main)
        click(settings, R.id.settings_delete_btn)
        val delete = next(settings, "com.belvatix.module.account.ui.AccountDeleteActivity")
        val rv = delete.findViewById<RecyclerView>(R.id.delete_reasons_rv)
        clickRow(rv, 1) // the first reason (row 0 is the header)
        // Brings the end of the list on screen before the delete button is tapped.
        rv.scrollToPosition(rv.adapter!!.itemCount - 1)
        AppStart.idle(600)
        click(delete, R.id.account_delete_btn)
        // "Hide instead" first.
        AppStart.idle(300)
        // The hide entry is chosen, so the account is hidden, not deleted, and the screen closes.
        click(withText(dialogRoot(), delete.getString(R.string.res_account_settings_pause_account)))
        AppStart.waitFor { server.accountState(id).getInt("hide_from_all") == 1 }
        assertEquals(1, server.accountState(id).getInt("hide_from_all"))
        AppStart.waitFor { delete.isFinishing }
        assertTrue(delete.isFinishing)

        // Opens a fresh copy of the same screen class. The finished activity is used only as the
        // intent's context.
        val again = AppStart.open<Activity>(Intent(delete, delete.javaClass)).also { opened.add(it) }.get()
        val rv2 = again.findViewById<RecyclerView>(R.id.delete_reasons_rv)
        clickRow(rv2, 1)
        rv2.scrollToPosition(rv2.adapter!!.itemCount - 1)
        AppStart.idle(600)
        click(again, R.id.account_delete_btn)
        // Hidden already: the only entry is Delete.
        AppStart.idle(300)
        click(withText(dialogRoot(), again.getString(R.string.res_account_settings_delete_account2)))
        next(again, "com.belvatix.module.login.ui.SplashActivity")
        // Uses the same token format as `loginToMain`. A null id means the account no longer
        // exists.
        assertNull(server.accountId(token = "fb-account-Kim A13"))
        assertFalse(AccountStore.isLogin())
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real pixels: pictures are drawn, encoded and read
    fun myQrCodeIsDrawnAndShared() {
        val (_, main) = loginToMain("Lou A14") { id ->
            val png = java.io.ByteArrayOutputStream()
            // A 120×120 blue PNG becomes the account's photo, so the QR screen has a picture to
            // load with the code.
            android.graphics.Bitmap.createBitmap(120, 120, android.graphics.Bitmap.Config.ARGB_8888)
                .apply { eraseColor(android.graphics.Color.BLUE) }.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, png)
            server.addPhoto(id, "lou.png", png.toByteArray())
        }
        val settings = settings(main)
        click(settings, R.id.settings_qr_code_btn)
        val qr = next(settings, "com.belvatix.module.account.ui.QRActivity")
        val image = qr.findViewById<android.widget.ImageView>(R.id.qr_code_image)
        AppStart.waitFor { image.drawable != null }
        assertNotNull(image.drawable)
        val topBar = qr.findViewById<ViewGroup>(com.quavimex.arch.core.R.id.common_top_bar)
        // The last image button in the top bar is taken as the share button.
        click(AppStart.views(topBar).last { it is android.widget.ImageButton })
        val share = shadowOf(qr).nextStartedActivity
        assertNotNull(share)
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        // Only the inner intent is checked for the send action and its stream URI.
        val sent = unwrap(share)
        assertEquals(Intent.ACTION_SEND, sent.action)
        assertNotNull(sent.getParcelableExtra(Intent.EXTRA_STREAM, android.net.Uri::class.java))
    }

    /** The avatar's picture can't be fetched (the server has none under its address): the code is drawn all the same. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun myQrCodeIsDrawnWhenTheAvatarFailsToLoad() {
        // No photo is added here, unlike the test above.
        val (_, main) = loginToMain("Noa A14")
        val settings = settings(main)
        click(settings, R.id.settings_qr_code_btn)
        val image = next(settings, "com.belvatix.module.account.ui.QRActivity").findViewById<android.widget.ImageView>(R.id.qr_code_image)
        AppStart.waitFor { image.drawable != null }
        assertNotNull(image.drawable)
    }

    @Test
    fun instagramConnectStoresTheUsersPhotos() {
        AppStart.withInstagram { instagram ->
            instagram.post("https://media.example/v1.mp4", "VIDEO")
            val (id, main) = loginToMain("Nia A6")
            val edit = editProfile(main)
            click(edit, R.id.setting_instagram)
            val auth = next(edit, "com.belvatix.module.account.ui.InstagramActivity")
            // The authorization has to go through the address of this block's Instagram server.
            assertTrue(AppStart.authorizeInstagram(auth).startsWith(instagram.baseUrl))
            returnResult(edit, auth)
            AppStart.waitFor { server.accountState(id).getString("instagram").contains("p1.jpg") }
            val stored = server.accountState(id).getString("instagram")
            assertTrue(stored.contains("https://media.example/p1.jpg"))
            assertFalse(stored.contains("v1.mp4"))
        }
    }

    @Test
    fun inviteFriendsSendsTheInviteLink() {
        val (_, main) = loginToMain("Max A17")
        val settings = settings(main)
        click(settings, R.id.settings_share_btn)
        val invite = next(settings, "com.belvatix.module.account.ui.InviteFriendsActivity")
        // Row 1 of the invite list is the SMS entry.
        clickRow(invite.findViewById(R.id.settings_invite_rv), 1)
        val started = shadowOf(invite).nextStartedActivity
        assertNotNull(started)
        // No SMS app here: the app offers a chooser over its SMS intent.
        val sms = unwrap(started)
        assertEquals(Intent.ACTION_SENDTO, sms.action)
        assertTrue(sms.getStringExtra("sms_body")!!.contains(com.belvatix.api.Constant.INVITE_FRIENDS_URL))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real pixels: the code is drawn, saved and read
    @org.robolectric.annotation.Config(shadows = [com.quavimex.mediapicker.DeviceMediaBitmaps::class])
    fun scannedPictureOpensTheProfileItNames() {
        val pat = server.createAccount("Pat A15")
        val (_, main) = loginToMain("Quin A15")
        // The scanned code holds JSON that names the other account's id.
        val result = scanPicture(main, mapOf("usr_id" to pat).toJSONString())
        assertEquals("Pat A15", result.findViewById<TextView>(R.id.qr_username_text).text.toString())
        click(result, R.id.qr_view_profile)
        val profile = next(result, "com.belvatix.module.match.ui.UserProfileActivity")
        assertTrue(profile.intent.extras!!.keySet().contains("user_profile"))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @org.robolectric.annotation.Config(shadows = [com.quavimex.mediapicker.DeviceMediaBitmaps::class])
    fun followFromTheScanResultIsAMatchWhenMutual() {
        val rae = server.createAccount("Rae A16")
        // The other account follows this one before sign-in, so this account's follow from the
        // scan makes the follow mutual.
        val (id, main) = loginToMain("Sam A16") { me -> server.follow(rae, me) }
        val result = scanPicture(main, mapOf("usr_id" to rae).toJSONString())
        click(result, R.id.qr_follow_btn)
        val matched = next(result, "com.belvatix.module.match.ui.MatchedActivity")
        assertTrue(matched.intent.extras!!.keySet().contains("user_profile"))
        assertTrue(server.follows(id, rae))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real pixels: the picked photo is cropped and compressed
    fun editProfilePhotosAndAboutMeAreSavedAndReadBack() {
        devicePhoto("me.jpg", android.graphics.Bitmap.createBitmap(900, 1200, android.graphics.Bitmap.Config.ARGB_8888)
            .apply { eraseColor(android.graphics.Color.GREEN) })
        val (id, main) = loginToMain("Tia A2")
        // The completed profile already has one photo at index 0, so the new photo goes into slot
        // 1.
        val first = server.accountState(id).getJSONArray("public_photos").getJSONObject(0).getString("photo_id")
        val edit = editProfile(main) as EditProfileActivity
        val grid = edit.findViewById<RecyclerView>(R.id.profile_photos_rv)
        clickRow(grid, 1) // the first empty slot
        click(withText(dialogRoot(), edit.getString(R.string.res_profile_camera_roll)))
        val roll = next(edit, "com.quavimex.mediapicker.ui.MediaPickerListActivity")
        val list = roll.findViewById<RecyclerView>(com.quavimex.mediapicker.R.id.picker_media_list_rv)
        // Exactly one item: the one device picture saved above.
        AppStart.waitFor { list.adapter?.itemCount == 1 }
        clickRow(list, 0)
        val crop = next(roll, "com.quavimex.mediapicker.ui.PhotoCropActivity")
        val frame = crop.findViewById<com.quavimex.mediapicker.ui.widget.crop.CropView>(com.quavimex.mediapicker.R.id.photo_crop_view)
        // Waits until the crop view has a bitmap. Tapping choose any earlier would have nothing to
        // hand back.
        AppStart.waitFor { frame.croppedData.croppedBitmap != null }
        click(crop, com.quavimex.mediapicker.R.id.photo_choose_btn)
        back(edit, crop)
        val photos = { server.accountState(id).getJSONArray("public_photos") }
        // Both the server and the edit screen's adapter must have the two photos before they are
        // moved.
        AppStart.waitFor { photos().length() == 2 && edit.photoAdapter.data.size == 2 }
        assertEquals(2, edit.photoAdapter.data.size)
        val added = photos().getJSONObject(1).getString("photo_id")

        // A drag that drops the new photo on the first (the drag manager's move), then the old one removed.
        edit.photoAdapter.onMoveItem(1, 0)
        // The move is sent to the server. Only after that does row 1 hold the old photo, whose
        // delete icon is then tapped.
        AppStart.waitFor { photos().getJSONObject(0).getString("photo_id") == added }
        grid.scrollToPosition(1)
        AppStart.idle(600)
        click(grid.findViewHolderForAdapterPosition(1)!!.itemView.findViewById(R.id.profile_photo_delete_iv))
        AppStart.waitFor { photos().length() == 1 }
        assertEquals(added, photos().getJSONObject(0).getString("photo_id"))

        edit.findViewById<EditText>(R.id.profile_about_input_edit).setText("Gardens and old films")
        done(edit)
        AppStart.waitFor { edit.isFinishing }
        assertEquals("Gardens and old films", server.accountState(id).getString("about_me"))
        // The store holds only the new photo, and `first == added` being false shows that it
        // replaced the old one.
        assertEquals(listOf(added), AccountStore.get().publicPhotos.map { it.photoId })
        assertFalse(first == added)
    }

    @Test
    fun aDropAcrossAPhotoSwapsTheTwoOnTheServerToo() {
        // The two empty photos join the completed profile's one, so the adapter below holds three.
        val (id, main) = loginToMain("Ada A2") { id -> repeat(2) { server.addPhoto(id, "p$it.png", ByteArray(0)) } }
        val edit = editProfile(main) as EditProfileActivity
        val photos = { server.accountState(id).getJSONArray("public_photos").let { a -> (0 until a.length()).map { a.getJSONObject(it).getString("photo_id") } } }
        AppStart.waitFor { edit.photoAdapter.data.size == 3 }
        val before = photos()
        // The drag manager's drop of the third photo on the first: the two change places.
        edit.photoAdapter.onMoveItem(2, 0)
        // Example: [a, b, c] with `onMoveItem(2, 0)` gives [c, b, a], a swap. A shift would have
        // given [c, a, b].
        val swapped = listOf(before[2], before[1], before[0])
        assertEquals(swapped, edit.photoAdapter.data.map { it.photoId })
        assertTrue(AppStart.waitFor { photos() == swapped })
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real pixels: the picked photo is measured and sent
    fun fillWizardSendsTheMissingFieldsAndPicture() {
        devicePhoto("face.jpg", android.graphics.Bitmap.createBitmap(900, 1200, android.graphics.Bitmap.Config.ARGB_8888)
            .apply { eraseColor(android.graphics.Color.MAGENTA) })
        // No about-me and no photo: after login the main screen opens the wizard for those two.
        val (id, main) = loginToMain("Uma A7", complete = false)
        // The main screen starts the wizard on its own, because the profile is incomplete.
        val fill = next(main, "com.belvatix.module.account.ui.AccountFillActivity") as FragmentActivity
        fun page(n: Int): View {
            // Waits for the page fragment with tag "f" plus its index to exist and have its view.
            AppStart.waitFor { fill.supportFragmentManager.findFragmentByTag("f$n")?.view != null }
            return fill.supportFragmentManager.findFragmentByTag("f$n")!!.requireView()
        }
        page(0).findViewById<EditText>(R.id.account_fill_input_edit).setText("Tea, trains and long walks")
        click(fill, R.id.account_fill_next_btn)
        // The first clickable `FrameLayout` on page 1 is taken as the photo slot that opens the
        // picker.
        click(AppStart.views(page(1)).first { it is android.widget.FrameLayout && it.hasOnClickListeners() })
        val picker = next(fill, "com.quavimex.mediapicker.ui.MediaPickerActivity")
        AppStart.waitFor { com.quavimex.mediapicker.config.SelectionSpec.instance.selectList.orEmpty().isNotEmpty() }
        clickText(picker, picker.getString(com.quavimex.mediapicker.R.string.res_next))
        back(fill, picker)
        val nextButton = fill.findViewById<View>(R.id.account_fill_next_btn)
        // The next button enables only once the picked photo is in place.
        AppStart.waitFor { nextButton.isEnabled }
        // The page shows the picked photo where its picture view is.
        val avatar = fill.findViewById<android.widget.ImageView>(R.id.user_fill_avatar_iv)
        assertTrue(AppStart.waitFor { avatar.drawable != null && avatar.isShown && avatar.width > 0 })
        click(nextButton)
        AppStart.waitFor { fill.isFinishing }
        assertTrue(fill.isFinishing)
        assertEquals("Tea, trains and long walks", server.accountState(id).getString("about_me"))
        assertEquals(1, server.accountState(id).getJSONArray("public_photos").length())
        // The account read back through user/refresh is complete.
        assertEquals("Tea, trains and long walks", AccountStore.get().aboutMe)
        // After the wizard, the account read back no longer needs filling in.
        assertFalse(AccountStore.needFill)
    }
}
