/*
 * Adapts the activity's refresh to an empty-view callback: whatever IEmptyView is passed, it only
 * calls onRefresh.
 */
package com.belvatix.module.feed.ui

import com.quavimex.arch.core.common.ui.emptyview.IEmptyView

class FeedDetailsActivityDataObserverRefresh(private val activity: FeedDetailsActivity): (IEmptyView)->Unit {
    override fun invoke(it: IEmptyView) {
                activity.onRefresh()
            }
}
