/*
 * Copies launch arguments from the activity's intent into a FeedDetailsListActivity's public
 * fields when inject is called: the profile id and topic name come from string extras, and the
 * feed from a parcelable extra.
 */
package com.belvatix.module.feed.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `FeedDetailsListActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws ClassCastException if inject is handed any other object.
        val substitute = target as FeedDetailsListActivity
        // Each string field keeps its current value when the intent has no extras or no mapping
        // for the key.
        substitute.profileId = substitute
            .intent.extras
            .let { if (it == null) substitute.profileId else it.getString("feed_profile_id", substitute.profileId) }
        substitute.topicName = substitute
            .intent.extras
            .let { if (it == null) substitute.topicName else it.getString("feed_topic_name", substitute.topicName) }
        // Unlike the strings, feed is overwritten and becomes null when the extra is absent.
        substitute.feed = substitute.intent.getParcelableExtra("request_feed_details")
    }
}
