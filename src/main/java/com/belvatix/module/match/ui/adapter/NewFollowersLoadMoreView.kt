/*
 * Supplies the footer of the new-followers load-more. BaseLoadMoreView inflates one root, then
 * shows the view that each getter returns for the loading, complete, end and failed states, so all
 * four ids must exist in that layout.
 */
package com.belvatix.module.match.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belvatix.module.match.R
import com.belvatix.module.match.databinding.MatchNewFollowersLoadMoreViewBinding

/**
 * Load-more footer of the horizontal new-followers row, from match_new_followers_load_more_view.
 */
class NewFollowersLoadMoreView : BaseLoadMoreView() {

    /**
     * Not attached here; the list adds the footer itself.
     */
    override fun getRootView(parent: ViewGroup): View =
        MatchNewFollowersLoadMoreViewBinding.inflate(LayoutInflater.from(parent.context), parent, false).root

    override fun getLoadingView(holder: BaseViewHolder): View = holder.getView(R.id.load_more_loading_view)

    override fun getLoadComplete(holder: BaseViewHolder): View = holder.getView(R.id.load_more_load_complete_view)

    override fun getLoadEndView(holder: BaseViewHolder): View = holder.getView(R.id.load_more_load_end_view)

    override fun getLoadFailView(holder: BaseViewHolder): View = holder.getView(R.id.load_more_load_fail_view)
}
