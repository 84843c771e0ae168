/*
 * Drives the launch screen's terms link through to the web page screen and checks what that page
 * does with its real views under Robolectric. The test reads the clickable span from the splash's
 * terms text, taps it, and follows the activity that tap starts. It then inspects the page's title
 * view and its WebView through Robolectric's shadow: the first loaded address, a pull to refresh
 * that reloads the page's current address and stops at full progress, and a mailto link that goes
 * to a send-to intent instead of the WebView. The two private helpers walk the view tree by type
 * and build a minimal main-frame request for shouldOverrideUrlLoading.
 */
package com.belvatix.moudle.web

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.text.Spanned
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alvalio.crossdresser.dating.belvatix.AppStart
import com.alvalio.crossdresser.dating.belvatix.AppTest
import com.alvalio.crossdresser.dating.belvatix.ShellTaps
import com.quavimex.arch.core.common.ui.span.TouchableSpan
import com.qmuiteam.qmui.qqface.QMUIQQFaceView
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class WebJobsTest : AppTest() {

    /**
     * Depth-first search by type. A match is returned without looking into its children, so a
     * matching ViewGroup hides any matches nested inside it. With no match the list is empty.
     */
    private fun <T : View> find(root: View, type: Class<T>): List<T> = when {
        type.isInstance(root) -> listOf(type.cast(root)!!)
        root is ViewGroup -> (0 until root.childCount).flatMap { find(root.getChildAt(it), type) }
        else -> emptyList()
    }

    /**
     * A fixed request where only the URL varies: main frame, not a redirect, with a user gesture,
     * GET and no headers, as the page's client sees a tapped link.
     */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders(): Map<String, String> = emptyMap()
    }

    /** The splash's terms link opens the page: its title, the page loading, pull to refresh, a mailto: link. */
    @Test
    fun termsLinkOpensThePageWhichLoadsRefreshesAndSendsMailtoToTheComposer() {
        val splash = AppStart.open<Activity>(AppStart.launcherIntent()).get()
        // The splash gets 3000 ms of idle time so its delayed setup runs before the terms text is
        // read.
        AppStart.idle(3000)
        val termsView = splash.findViewById<android.widget.TextView>(
            com.belvatix.module.login.R.id.tv_terms_or_policy)
        val terms = termsView.text as Spanned
        // Takes the first TouchableSpan in the text; the characters it covers become linkText,
        // which the page's title must then show.
        val link = terms.getSpans(0, terms.length, TouchableSpan::class.java).first()
        val linkText = terms.subSequence(terms.getSpanStart(link), terms.getSpanEnd(link)).toString()
        ShellTaps.tapSpan(termsView, link)
        // The tap must start the web page activity; follow then builds that started activity.
        assertEquals(WebActivity::class.java.name, AppStart.started(splash))
        val page = AppStart.follow<Activity>(splash).get()

        // The title is found by its text across every face view in the window, not by id.
        assertTrue(find(page.window.decorView, QMUIQQFaceView::class.java).any { it.text?.toString() == linkText })
        AppStart.idle(300)
        // single() fails if the page holds no WebView or more than one.
        val webView = find(page.window.decorView, WebView::class.java).single()
        val shadow = shadowOf(webView)
        // The first load must be exactly the terms address with both query parameters as given.
        assertEquals("https://www.translator.example/terms.html?app_type=1&is_text_page=1", shadow.lastLoadedUrl)

        // The page moves on to another address; a pull reloads that one and stops once loaded.
        val next = "https://www.translator.example/faq.html"
        // Calling onPageStarted directly makes the new address the page's current one, so the
        // refresh below must load it rather than the terms page.
        shadow.webViewClient.onPageStarted(webView, next, null)
        val refresh = page.findViewById<SwipeRefreshLayout>(R.id.web_refresh_layout)
        // Set by hand because the listener is invoked directly below, with no swipe gesture that
        // would set it.
        refresh.isRefreshing = true
        // The layout has no public getter for its listener, so the private mListener field is read
        // by reflection; if the library renames that field, this line fails.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener")
            .apply { isAccessible = true }.get(refresh) as SwipeRefreshLayout.OnRefreshListener
        listener.onRefresh()
        assertEquals(next, shadow.lastLoadedUrl)
        // Progress 100 is when the page must clear the refreshing flag.
        shadow.webChromeClient.onProgressChanged(webView, 100)
        assertFalse(refresh.isRefreshing)

        // True means the page handles the mailto link itself instead of letting the WebView load
        // it.
        assertTrue(shadow.webViewClient.shouldOverrideUrlLoading(webView, request("mailto:support@translator.example")))
        val mail = shadowOf(page).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto", mail.data!!.scheme)
        assertArrayEquals(arrayOf("support@translator.example"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL))
        // The last loaded address is unchanged, so the mailto link never reached the WebView.
        assertEquals(next, shadow.lastLoadedUrl)
    }
}
