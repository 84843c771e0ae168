/*
 * Injects FeedMapActivity's autowired field by copying the Parcelable extra "request_feed_details"
 * from the activity's intent into feedModel.
 */
package com.belvatix.module.feed.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.belvatix.api.feed.FeedModel

// ARouter looks this class up by name
class `FeedMapActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val t: FeedMapActivity = target as FeedMapActivity
        // If the extra is absent, feedModel stays uninitialized, and reading it later throws.
        t.intent.getParcelableExtra<FeedModel>("request_feed_details")?.let { t.feedModel = it }
    }
}
