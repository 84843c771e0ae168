/*
 * Base for the feed list's item providers: it narrows getAdapter() to FeedAdapter and defines the
 * view-type ids used by the multi-type adapter.
 */
package com.belvatix.module.feed.ui.adapter.provider

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.belvatix.module.feed.ui.adapter.FeedAdapter

abstract class FeedBaseItemProvider : BaseItemProvider<Any>() {

    /**
     * Returns null when the provider is attached to any adapter that is not a FeedAdapter.
     */
    override fun getAdapter(): FeedAdapter? {
        val base = super.getAdapter()
        return if (base is FeedAdapter) base else null
    }

    companion object {
        /**
         * 普通item,作为item多类型adapter的一个类型
         */
        const val FEED_VIEW_TYPE_NORMAL = 1

        /**
         * 推荐item,作为item多类型adapter的一个类型
         */
        const val FEED_VIEW_TYPE_SUGGEST_LIST = 2

    }
}
