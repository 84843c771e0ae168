/*
 * Fills ChatActivity's userProfile from the parcelable "user_profile" extra of the launching
 * intent.
 */
package com.belvatix.module.message.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.quavimex.arch.core.data.account.model.UserProfileModel

// ARouter resolves this injector by its class name.
class `ChatActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = `object` as ChatActivity
        // When the extra is absent, userProfile stays unassigned, and any later read throws.
        substitute.intent.getParcelableExtra<UserProfileModel>("user_profile")?.let {
            substitute.userProfile = it
        }
    }
}
