/*
 * Shows a list of user profiles through data binding, binding each row's layout to its
 * UserProfileModel as the model variable, with load-more support from LoadMoreModule. Taps on a
 * row's unfollow button reach the adapter's child-click listener, and unReadCount tallies the
 * loaded rows not yet viewed.
 */
package com.belvatix.module.message.ui.adapter

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.quavimex.arch.core.data.account.model.UserProfileModel
import com.belvatix.module.message.BR
import com.belvatix.module.message.R
import com.belvatix.module.message.databinding.MessageFriendsListItemBinding

class FriendListAdapter : BaseQuickAdapter<UserProfileModel, BaseDataBindingHolder<MessageFriendsListItemBinding>>(
        R.layout.message_friends_list_item), LoadMoreModule {

    init {
        // Registering the id makes the base adapter send taps on this button to its child-click
        // listener instead of the row click.
        addChildClickViewIds(R.id.message_unfollow_btn)
    }

   override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        (recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false // 取消局部刷新的默认动效
    }

    override fun convert(holder: BaseDataBindingHolder<MessageFriendsListItemBinding>, item: UserProfileModel) {
        if (holder.dataBinding != null) {
            holder.dataBinding?.apply {
                setVariable(BR.model, item)
                // Applies the new model now instead of on the next frame, so a recycled row never
                // shows the previous item.
                executePendingBindings()
            }
        }
    }

    /**
     * Counts only rows whose hasViewed is exactly 0; any other value counts as viewed, and an
     * empty list gives 0.
     */
    fun unReadCount(): Long {
        var total: Long = 0
        for (d in data) {
            if (d.hasViewed == 0) {
                total += 1
            }
        }
        return total
    }

}
