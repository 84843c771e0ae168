/*
 * Postcard setup for the VIP details route; it applies only the default transition and adds no
 * extras.
 */
package com.belvatix.module.match.ui.fragment

import com.alibaba.android.arouter.facade.Postcard
import com.belvatix.api.applyDefaultTransition

internal object VipTransition : (Postcard) -> Unit {
    override fun invoke(postcard: Postcard) {
        postcard.applyDefaultTransition()
    }
}
