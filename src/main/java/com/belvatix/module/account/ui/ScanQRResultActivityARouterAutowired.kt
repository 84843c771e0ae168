/*
 * Copies the ScanQRResultActivity launch extra into its user field when ARouter injects the
 * activity, which the activity starts through routerInject().
 */
package com.belvatix.module.account.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.quavimex.arch.core.data.account.model.UserProfileModel

/**
 * ARouter looks this class up by name to inject the extras of [ScanQRResultActivity].
 */
class `ScanQRResultActivity$$ARouter$$Autowired` : ISyringe {


    /**
     * ARouter的服务处理类
     */
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)

        // Any other target type makes this cast throw ClassCastException.
        val substitute = target as ScanQRResultActivity

        // 获取该目标对象下的字段，这些字段包含了目标跳转的参数值
        substitute.intent.getParcelableExtra<UserProfileModel>("scan_qr_result_profile")?.let {
            // Assigned only when the extra is present; otherwise user is left unset.
            substitute.user = it
        }
    }
}
