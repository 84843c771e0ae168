/*
 * Copies the "feed_profile_id" string extra from the launching intent into
 * MyFeedListActivity.profileId during injection. If there are no extras or no such key, the field
 * keeps its current value.
 */
package com.belvatix.module.feed.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Autowired generated code. Do not modify!
 */
class `MyFeedListActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as MyFeedListActivity

        // 没有传入参数时保留原值
        substitute.intent.extras?.getString("feed_profile_id")?.let {
            substitute.profileId = it
        }

    }
}
