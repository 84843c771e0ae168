/*
 * Copies the feed_id query parameter of a VIEW intent's data URI into a shared field for other
 * code to read.
 */
package com.quavimex.arch.core.common

import android.content.Intent
import timber.log.Timber

object DeepLinkHelper {
    var deepLinkFeedId: String? = null

    fun getDeepLinkData(intent: Intent) {
        val action = intent.action
        if (Intent.ACTION_VIEW == action) {
            val uri = intent.data
            if (uri != null) {
                // A URI without feed_id overwrites the field with null; other intents leave it
                // unchanged.
                deepLinkFeedId = uri.getQueryParameter("feed_id")
                Timber.d(deepLinkFeedId)
            }
        }
    }
}
