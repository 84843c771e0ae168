/*
 * Postcard setup for the settings route that applies only the shared default transition and adds
 * no extras.
 */
package com.belvatix.module.match.ui.fragment

import com.alibaba.android.arouter.facade.Postcard
import com.belvatix.api.applyDefaultTransition

internal object SettingsTransition : (Postcard) -> Unit {
    override fun invoke(postcard: Postcard) {
        postcard.applyDefaultTransition()
    }
}
