/*
 * Drives the login module end to end under Robolectric, from the launcher intent through the
 * splash screen to phone or Facebook login, checking the server that AppStart exposes, the shared
 * AccountStore and AppCache state, and which activity is started next. The helpers are meant to be
 * chained in order: splash() fixes the SIM country and waits out the splash, sendCode types a
 * number and returns the newly issued SMS code, and enterCode types that code and waits for a
 * result. phoneLogin composes all three. DeepLinkHelper, AccountStore and AppCache are
 * process-wide, so tests reset or read them directly.
 */
package com.belvatix.module.login

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.telephony.TelephonyManager
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.alvalio.crossdresser.dating.belvatix.AppStart
import com.alvalio.crossdresser.dating.belvatix.AppTest
import com.alvalio.crossdresser.dating.belvatix.ShellTaps
import com.belvatix.module.login.ui.DeepLinkActivity
import com.belvatix.module.login.ui.LoginActivity
import com.belvatix.module.login.ui.SelectAreaCodeActivity
import com.belvatix.module.login.ui.SplashActivity
import com.quavimex.arch.core.common.DeepLinkHelper
import com.quavimex.arch.core.data.account.AccountStore
import com.quavimex.arch.core.data.cache.AppCache
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

class LoginJobsTest : AppTest() {

    private fun splash(): Activity {
        // The device's SIM is a US one, so the login screen starts with +1.
        shadowOf(AppStart.app().getSystemService(TelephonyManager::class.java)).apply {
            setNetworkCountryIso("us")
            setSimCountryIso("us")
        }
        val splash = AppStart.open<Activity>(AppStart.launcherIntent()).get()
        // Lets 3000 ms pass through AppStart.idle before returning, so callers read and tap the
        // splash views only after that time has run.
        AppStart.idle(3000)
        return splash
    }

    /**
     * Collects the text of every TextView under view, depth first in child order, so EditTexts and
     * Buttons count too. Any other leaf adds nothing, so a tree without text gives an empty list.
     */
    private fun textsOf(view: View): List<String> = when (view) {
        is android.widget.TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { textsOf(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Returns whatever AppStart.started reports for from. Tests compare it with a fully qualified
     * class name string.
     */
    private fun nextClass(from: Activity) = AppStart.started(from)

    /** Splash → phone login screen, number typed and code sent; the code the stand-in issued. */
    private fun sendCode(login: Activity, phone: String): String {
        login.findViewById<EditText>(R.id.et_phone_number).setText(phone)
        AppStart.idle(600) // the Continue button is debounced
        // Taking the last code before the tap means the wait below ends only once the server has
        // recorded a different one.
        val before = AppStart.server.lastSmsCode
        AppStart.tap(login.findViewById<View>(R.id.btn_action))
        AppStart.waitFor { AppStart.server.lastSmsCode != before }
        return AppStart.server.lastSmsCode!!
    }

    /**
     * By default the wait ends on a login or an app block. Callers whose account is already logged
     * in must pass their own condition, or the wait would end at once.
     */
    private fun enterCode(login: Activity, code: String, until: () -> Boolean = { AccountStore.isLogin() || AppCache.appBlocked }) {
        val pin = login.findViewById<android.view.ViewGroup>(R.id.pin_code)
        // A toast counts as an outcome too, so entering a wrong code ends the wait on the error
        // toast instead of waiting for a login that does not come.
        val toasts = ShadowToast.shownToastCount()
        (pin.getChildAt(0) as EditText).setText(code)
        AppStart.waitFor { until() || ShadowToast.shownToastCount() > toasts }
    }

    /**
     * Returns the login activity, not the screen it leads to, so callers check AccountStore or the
     * next started class themselves.
     */
    private fun phoneLogin(phone: String): Activity {
        val splash = splash()
        AppStart.tap(splash.findViewById<View>(R.id.btn_login))
        val login = AppStart.follow<Activity>(splash).get()
        enterCode(login, sendCode(login, phone))
        return login
    }

    @Test
    fun splashShowsLoginButtonsWhenLoggedOutAndGoesToMainWhenLoggedIn() {
        val splash = splash()
        assertEquals(SplashActivity::class.java, splash.javaClass)
        for (id in listOf(R.id.btn_login, R.id.btn_facebook, R.id.tv_terms_or_policy)) {
            assertEquals(View.VISIBLE, splash.findViewById<View>(id).visibility)
        }
        // The terms text must carry exactly two clickable spans. The first one is tapped and must
        // open the web activity.
        val links = (splash.findViewById<android.widget.TextView>(R.id.tv_terms_or_policy).text as android.text.Spanned)
            .let { it.getSpans(0, it.length, android.text.style.ClickableSpan::class.java) }
        assertEquals(2, links.size)
        ShellTaps.tapSpan(splash.findViewById(R.id.tv_terms_or_policy), links[0])
        assertEquals("com.belvatix.moudle.web.WebActivity", nextClass(splash))
        // Drops the recorded web start. phoneLogin then opens a fresh splash, and the final
        // splash() shows that a logged-in start goes straight to main.
        shadowOf(splash).nextStartedActivity

        phoneLogin("5550001001")
        assertTrue(AccountStore.isLogin())
        assertEquals("com.belvatix.module.main.ui.MainActivity", nextClass(splash()))
    }

    @Test
    fun facebookLoginMakesTheAccountAndOpensMain() {
        // The token is set before the splash opens. The last assertion checks that the stored user
        // is the account the server maps to this same token.
        System.setProperty("dating.facebookToken", "fb-token-l2")
        val splash = splash()
        AppStart.tap(splash.findViewById<View>(R.id.btn_facebook))
        assertEquals("com.belvatix.module.main.ui.MainActivity", nextClass(splash))
        assertEquals(AppStart.server.accountId(token = "fb-token-l2"), AccountStore.get().userId)
    }

    @Test
    fun phoneLoginRefusesAWrongCodeThenLogsIn() {
        val splash = splash()
        AppStart.tap(splash.findViewById<View>(R.id.btn_login))
        val login = AppStart.follow<Activity>(splash).get()
        assertEquals(LoginActivity::class.java, login.javaClass)
        val code = sendCode(login, "5550001003")
        // Picks a code sure to differ from the issued one: if the server issued 000000, 111111 is
        // typed, otherwise 000000.
        enterCode(login, if (code == "000000") "111111" else "000000")
        // A wrong code must leave the user logged out with nothing started. The same screen then
        // accepts the right code.
        assertFalse(AccountStore.isLogin())
        assertNull(shadowOf(login).peekNextStartedActivity())

        enterCode(login, code)
        assertTrue(AccountStore.isLogin())
        assertEquals("com.belvatix.module.main.ui.MainActivity", nextClass(login))
    }

    @Test
    fun changePhoneUpdatesTheAccountsNumber() {
        phoneLogin("5550001004")
        val userId = AccountStore.get().userId
        // The edit_phone extra reuses the login screen to change the number of the account already
        // logged in.
        val edit = AppStart.open<Activity>(
            Intent(AppStart.app(), LoginActivity::class.java).putExtra("edit_phone", true)).get()
        // The account is already logged in, so the default condition would hold at once. Instead
        // the wait lasts until the edit screen finishes.
        enterCode(edit, sendCode(edit, "5550001044")) { edit.isFinishing }
        assertTrue(edit.isFinishing)
        assertTrue(AccountStore.get().phone.endsWith("5550001044"))
        // The server finds the new number, sent without its leading plus, under the same userId,
        // so the number was changed rather than a second account created.
        assertEquals(userId, AppStart.server.accountId(phone = AccountStore.get().phone.removePrefix("+")))
    }

    @Test
    fun areaCodeSearchNarrowsTheList() {
        val splash = splash()
        AppStart.tap(splash.findViewById<View>(R.id.btn_login))
        val login = AppStart.follow<Activity>(splash).get()
        AppStart.idle(600) // clicks are debounced
        AppStart.tap(login.findViewById<View>(R.id.tv_area_code))
        val picker = AppStart.follow<Activity>(login).get()
        assertEquals(SelectAreaCodeActivity::class.java, picker.javaClass)
        val list = picker.findViewById<RecyclerView>(R.id.rv_country)
        // Waits for more than one row before counting, so all is the full list and not a partly
        // loaded one.
        assertTrue(AppStart.waitFor { list.adapter!!.itemCount > 1 })
        val all = list.adapter!!.itemCount
        // The filtered count must drop below all but stay above zero, so at least one country must
        // match.
        picker.findViewById<EditText>(R.id.et_search).setText("Germany")
        // The search filters on a worker thread.
        assertTrue(AppStart.waitFor { list.adapter!!.itemCount in 1 until all })
    }

    @Test
    fun deepLinkCarriesTheSharedPostToTheStart() {
        // Clearing the shared field first means the assertion can pass only if this link sets it.
        DeepLinkHelper.deepLinkFeedId = null
        val link = Robolectric.buildActivity(DeepLinkActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse("belvatix://open/feed?feed_id=f-42"))).setup().get()
        assertEquals("f-42", DeepLinkHelper.deepLinkFeedId)
        assertEquals(SplashActivity::class.java.name, nextClass(link))
        assertTrue(link.isFinishing)
    }

    @Test
    fun blockedAccountGetsTheAppealDialog() {
        // The first login creates the account and gives its id. The server then bans it and the
        // local session is dropped, so the second login meets the ban.
        phoneLogin("5550001007")
        val userId = AccountStore.get().userId
        AppStart.server.ban(userId)
        AccountStore.logout()
        val splash = splash()
        AppStart.tap(splash.findViewById<View>(R.id.btn_login))
        val login = AppStart.follow<Activity>(splash).get()
        enterCode(login, sendCode(login, "5550001007"))
        assertTrue(AppCache.appBlocked)
        // The appeal dialog names the account, with send-feedback and copy-id actions.
        assertTrue(AppStart.waitFor {
            ShadowDialog.getShownDialogs().any { it.isShowing && textsOf(it.window!!.decorView).any { t -> t.contains(userId) } }
        })
    }
}
