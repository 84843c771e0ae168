/*
 * Copies the boolean intent extra edit_phone into LoginActivity.editPhoneMode and keeps the
 * field's current value when the extra is missing. The target must be a LoginActivity or the cast
 * throws.
 */
package com.belvatix.module.login.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `LoginActivity$$ARouter$$Autowired`: ISyringe {

    private var serializationService: SerializationService?= null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)

        (target as LoginActivity).editPhoneMode = target.intent.getBooleanExtra("edit_phone", target.editPhoneMode)
    }
}
