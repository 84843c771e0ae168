/*
 * Copies the "feed_topic_name" intent extra into TopicFeedListActivity.topicName when routerInject
 * runs.
 */
package com.belvatix.module.feed.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `TopicFeedListActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast accepts only TopicFeedListActivity instances.
        val target = `object` as TopicFeedListActivity
        val bundle = target.intent.extras
        // Only overwrite topicName when the extra is present.
        if (bundle != null) {
            // A missing extra leaves topicName unset.
            bundle.getString("feed_topic_name")?.let { target.topicName = it }
        }
    }
}
