/*
 * Fills the activity's feed model from the parcelable extra under "request_feed_details" when
 * ARouter injects it. If that extra is absent, inject returns early and the field keeps its
 * previous value.
 */
package com.belvatix.module.feed.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.belvatix.api.feed.FeedModel

// ARouter looks this class up by name
class `FeedDetailsActivity$$ARouter$$Autowired`:ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The target must be a FeedDetailsActivity; any other type makes this cast throw.
        val substitute = target as FeedDetailsActivity
        //还原参数
        substitute.feedModel = substitute.intent.getParcelableExtra<FeedModel>("request_feed_details") ?: return

    }
}
