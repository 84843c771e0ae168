/*
 * Postcard callback for the VIP details route that only applies the default transition, adding no
 * extras.
 */
package com.belvatix.module.match.ui.fragment

import com.alibaba.android.arouter.facade.Postcard
import com.belvatix.api.applyDefaultTransition

internal val VipDetailsNavigation: (Postcard) -> Unit = object : (Postcard) -> Unit {
    override fun invoke(postcard: Postcard) {
        postcard.applyDefaultTransition()
    }
}
