/*
 * Closes the rate-us guide, incrementing the cached match rate-us count and removing the view from
 * the root container.
 */
package com.belvatix.module.match.ui.fragment

import android.view.View
import com.quavimex.arch.core.data.cache.AppCache

internal class RateUsGuideDismissClick(private val owner: CardStackV2Fragment, private val view: View) : (View) -> Unit {
    override fun invoke(it: View) {
        AppCache.matchRateUsCount++
        owner.rootContainer.removeView(view)
    }
}
