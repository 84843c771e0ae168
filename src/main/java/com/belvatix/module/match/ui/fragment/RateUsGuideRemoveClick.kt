/*
 * Opens the Play Store, sets the cached last rate-us time to -1, then removes the guide view from
 * the fragment's root container.
 */
package com.belvatix.module.match.ui.fragment

import android.view.View
import com.quavimex.arch.core.common.ext.gotoPlayStore
import com.quavimex.arch.core.data.cache.AppCache

internal class RateUsGuideRemoveClick(private val owner: CardStackV2Fragment, private val view: View) : (View) -> Unit {
    override fun invoke(it: View) {
        owner.requireContext().gotoPlayStore()
        AppCache.lastShowRateUsTime = -1
        owner.rootContainer.removeView(view)
    }
}
