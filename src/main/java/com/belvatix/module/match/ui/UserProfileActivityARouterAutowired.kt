/*
 * Copies router extras onto a UserProfileActivity: userId from the user_profile_id string extra
 * and userProfile from the user_profile parcelable extra.
 */
package com.belvatix.module.match.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.quavimex.arch.core.data.account.model.UserProfileModel

/**
 * 作用：ARouter框架管理传递的参数以及参数所对应的类变量
 * 应用：无需直接应用此类代码
 *
 */
class `UserProfileActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null


    override fun inject(`object`: Any) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = `object` as UserProfileActivity
        // With no extras the current userId is kept. With extras but no user_profile_id key, the
        // getString default keeps it too.
        substitute.userId = if (substitute!!.intent.extras == null)
            substitute!!.userId
        else
            substitute!!.intent.extras!!.getString("user_profile_id", substitute.userId)

        // Assigned even when the extra is absent, in which case userProfile becomes null.
        substitute.userProfile = substitute!!.intent.getParcelableExtra<UserProfileModel>("user_profile")

    }
}
