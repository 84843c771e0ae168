/*
 * Shows a paged, data-bound list of followers. Taps on the avatar, remove and follow buttons are
 * delivered through the child click listener. A diff callback lets list updates rebind only the
 * rows whose like flags changed.
 */
package com.belvatix.module.match.ui.adapter

import androidx.recyclerview.widget.DiffUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.quavimex.arch.core.data.account.model.UserProfileModel
import com.belvatix.module.match.BR
import com.belvatix.module.match.R
import com.belvatix.module.match.databinding.MatchFollowersListItemBinding

class MyFollowersAdapter :
    BaseQuickAdapter<UserProfileModel, BaseDataBindingHolder<MatchFollowersListItemBinding>>(R.layout.match_followers_list_item),
    LoadMoreModule {

    init {
        addChildClickViewIds(R.id.follower_avatar_container, R.id.follower_remove_btn, R.id.follower_follow_btn)
        setDiffCallback(object : DiffUtil.ItemCallback<UserProfileModel>() {

            override fun areItemsTheSame(oldItem: UserProfileModel, newItem: UserProfileModel): Boolean {
                // Rows are matched by userId, so a refreshed model for the same user updates that
                // row in place.
                return oldItem.userId == newItem.userId
            }

            override fun areContentsTheSame(oldItem: UserProfileModel, newItem: UserProfileModel): Boolean {
                // Only the two like flags count as content. A change to any other field won't
                // trigger a rebind through diffing.
                return oldItem.iLiked == newItem.iLiked && oldItem.likedMe == newItem.likedMe
            }
        })
    }

    override fun convert(holder: BaseDataBindingHolder<MatchFollowersListItemBinding>, item: UserProfileModel) {
        holder.dataBinding?.run {
            setVariable(BR.model, item)
            executePendingBindings()
        }
    }
}
