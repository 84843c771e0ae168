/*
 * Shows a paged list of new followers with a custom load-more footer. Avatar and follow taps go
 * through the child click listener. A diff callback keyed on userId rebinds a row only when its
 * like flags change. On attach, a transparent 15dp vertical divider spaces the items.
 */
package com.belvatix.module.match.ui.adapter

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.quavimex.arch.core.common.dp
import com.quavimex.arch.core.data.account.model.UserProfileModel
import com.belvatix.module.match.BR
import com.belvatix.module.match.R
import com.belvatix.module.match.databinding.MatchNewFollowersListItemBinding
import com.yqritc.recyclerviewflexibledivider.VerticalDividerItemDecoration

class NewFollowersAdapter :
    BaseQuickAdapter<UserProfileModel, BaseDataBindingHolder<MatchNewFollowersListItemBinding>>(R.layout.match_new_followers_list_item),
    LoadMoreModule {

    init {
        // This replaces the library's default footer, and setting it in init puts it in place
        // before the first load-more.
        loadMoreModule.loadMoreView = NewFollowersLoadMoreView()
        addChildClickViewIds(R.id.follower_avatar_container, R.id.follower_follow_btn)
        setDiffCallback(object : DiffUtil.ItemCallback<UserProfileModel>() {

            override fun areItemsTheSame(oldItem: UserProfileModel, newItem: UserProfileModel): Boolean {
                return oldItem.userId == newItem.userId
            }

            override fun areContentsTheSame(oldItem: UserProfileModel, newItem: UserProfileModel): Boolean {
                // Same rules as the followers list: only changes to iLiked or likedMe rebind a
                // row.
                return oldItem.iLiked == newItem.iLiked && oldItem.likedMe == newItem.likedMe
            }
        })
    }

    override fun convert(holder: BaseDataBindingHolder<MatchNewFollowersListItemBinding>, item: UserProfileModel) {
        holder.dataBinding?.run {
            setVariable(BR.model, item)
            executePendingBindings()
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // The guard keeps a second divider from stacking up when the adapter is reattached. It
        // also skips adding one if the RecyclerView already has any decoration.
        if (recyclerView.itemDecorationCount == 0) {
            recyclerView.addItemDecoration(
                VerticalDividerItemDecoration.Builder(recyclerView.context).size(15.dp).color(0).build()
            )
        }
    }
}
