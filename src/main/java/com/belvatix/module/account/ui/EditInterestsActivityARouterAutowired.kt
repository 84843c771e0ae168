/*
 * Copies the edit_interests_value string extra into EditInterestsActivity.interests when the
 * activity calls routerInject.
 */
package com.belvatix.module.account.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// Fills EditInterestsActivity.interests from the launch intent; ARouter finds this class by its name
class `EditInterestsActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws if inject is given anything but an EditInterestsActivity.
        val substitute = target as EditInterestsActivity
        // Without extras, or when the key is missing or null, interests keeps its current value,
        // because getString returns the given default.
        substitute.interests = if (substitute.intent.extras == null) substitute.interests else substitute.intent.extras!!.getString("edit_interests_value", substitute.interests)
    }
}
