/*
 * Copies the "user_profile" parcelable extra from a MatchedActivity's intent into its userProfile
 * property. It also looks up a SerializationService through ARouter and keeps it in a field.
 */
package com.belvatix.module.match.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.quavimex.arch.core.data.account.model.UserProfileModel

class `MatchedActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any?) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    // Throws if target is null or is not a MatchedActivity.
    val substitute = target as MatchedActivity
    // If the extra is missing, userProfile stays uninitialized, and any later read of it throws.
    substitute.intent.getParcelableExtra<UserProfileModel>("user_profile")?.let { substitute.userProfile = it }
  }
}
