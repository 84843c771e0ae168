/*
 * Postcard setup that passes the captured topic name as "feed_topic_name" and applies the default
 * transition; the caller chooses the route.
 */
package com.belvatix.module.feed.ui

import com.alibaba.android.arouter.facade.Postcard
import com.belvatix.api.applyDefaultTransition

class FeedDetailsActivityRefreshHeaderTopic(private val topicName: String):(Postcard) -> Unit {
    override fun invoke(it: Postcard) {
                it.withString("feed_topic_name", topicName)
                it.applyDefaultTransition()
            }
}
