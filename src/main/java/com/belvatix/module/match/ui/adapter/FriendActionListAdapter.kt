/*
 * Binds a paged list of profiles for one of three lists chosen at construction: following,
 * followers or blocked. When the viewer owns the list, convert rewrites each item's like, match
 * and block flags to suit that list before binding the row. notifyItemChanged refreshes an edited
 * model in place.
 */
package com.belvatix.module.match.ui.adapter

import com.belvatix.api.RouterActivityPath
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.quavimex.arch.core.data.account.model.UserProfileModel
import com.belvatix.module.match.BR
import com.belvatix.module.match.R
import com.belvatix.module.match.databinding.MatchProfileActionListItemBinding

class FriendActionListAdapter(private val actionType: Int) :
    BaseQuickAdapter<UserProfileModel, BaseDataBindingHolder<MatchProfileActionListItemBinding>>(
        R.layout.match_profile_action_list_item
    ), LoadMoreModule {

    /**
     * Set this before rows bind. It gates every flag rewrite in convert and is also passed to the
     * layout.
     */
    var isOwner = false

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        (recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
    }

    init {
        addChildClickViewIds(R.id.friend_unfollow_btn, R.id.friend_follow_btn)
    }

    override fun convert(holder: BaseDataBindingHolder<MatchProfileActionListItemBinding>, item: UserProfileModel) {
        holder.dataBinding?.run {
            // 0: users I liked, 1: users who liked me, 2: blocked users
            when (actionType) {
                RouterActivityPath.Match.TYPE_ACTION_LIST_FOLLOWING_LIST -> {
                    if (this@FriendActionListAdapter.isOwner) {
                        item.iLiked = 1
                        // A matched user in my following list also likes me, so both flags end up
                        // at 1.
                        if (item.isMatched == 1) {
                            item.likedMe = 1
                        }
                    }
                }
                RouterActivityPath.Match.TYPE_ACTION_LIST_FOLLOWERS_LIST -> {
                    if (this@FriendActionListAdapter.isOwner) {
                        item.likedMe = 1
                        if (item.isMatched == 1) {
                            item.iLiked = 1
                        }
                    }
                }
                RouterActivityPath.Match.TYPE_ACTION_LIST_BLOCK_LIST -> {
                    if (this@FriendActionListAdapter.isOwner) {
                        // Blocked rows have their match and like state cleared, whatever values
                        // arrived with the item.
                        item.isMatched = 0
                        item.iLiked = 0
                        item.blocked = 1
                    }
                }
            }
            setVariable(BR.model, item)
            setVariable(BR.isOwner, this@FriendActionListAdapter.isOwner)
            executePendingBindings()
        }
    }

    fun notifyItemChanged(model: UserProfileModel) {
        // indexOf relies on the model's equals. A model that isn't found is ignored rather than
        // inserted.
        val index = data.indexOf(model)
        index.takeIf { it != -1 }?.run {
            setData(index, model)
        }
    }
}
