/*
 * Checks that DeepLinkHelper stores an intent's feed_id only for ACTION_VIEW. The static field is
 * reset first, because it outlives a single test.
 */
package com.quavimex.arch.core.common

import android.content.Intent
import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// App is not in the build yet: its startup tasks need the core's missing classes.
@Config(application = android.app.Application::class)
@RunWith(RobolectricTestRunner::class)
class DeepLinkHelperTest {

    @Test
    fun viewIntentCarriesTheSharedFeedId() {
        DeepLinkHelper.deepLinkFeedId = null
        DeepLinkHelper.getDeepLinkData(Intent(Intent.ACTION_MAIN, Uri.parse("https://host.example/feed?feed_id=f1")))
        // An ACTION_MAIN intent with the same URI leaves the field null.
        assertNull(DeepLinkHelper.deepLinkFeedId)

        DeepLinkHelper.getDeepLinkData(Intent(Intent.ACTION_VIEW, Uri.parse("https://host.example/feed?feed_id=f1")))
        assertEquals("f1", DeepLinkHelper.deepLinkFeedId)
    }
}
