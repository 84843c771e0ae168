/*
 * Fills the target activity's feedModel from the launching intent's "request_feed_details"
 * parcelable, and stores a SerializationService looked up through ARouter.
 */
package com.belvatix.module.feed.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

public class `LocationFeedListActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws ClassCastException for any target other than LocationFeedListActivity.
        val substitute = target as LocationFeedListActivity
        substitute.feedModel = substitute.intent.getParcelableExtra("request_feed_details")
    }

}
