/*
 * Fragment that pages the friends list through MessageViewModel and RefreshAgent. onLazyLoad shows
 * loading and starts a refresh. onRefresh requests offset 0, onLoadMore uses the current row count
 * as the offset, and the view model's success and failure LiveData feed the agent. The row's
 * unfollow button only calls the view model after confirmation. This fragment removes rows only
 * when an unfollow, remove-follow or block UserActionEvent arrives on LiveEventBus.
 */
package com.belvatix.module.message.ui.fragment

import android.os.Bundle
import com.jeremyliao.liveeventbus.LiveEventBus
import com.quavimex.arch.core.base.binding.DataBindingConfig
import com.quavimex.arch.core.base.binding.refresh.RefreshAgent
import com.quavimex.arch.core.base.binding.refresh.RefreshAgent.OnRefreshAndLoadMoreListener
import com.quavimex.arch.core.common.ui.emptyview.EmptyView
import com.quavimex.arch.core.data.account.model.UserProfileModel
import com.quavimex.arch.core.mvvm.DataBindingFragment
import com.belvatix.api.applyDefaultTransition
import com.belvatix.api.dialog.BottomSheets
import com.belvatix.api.event.MainBottomItem
import com.belvatix.api.event.MainBottomItemChangeEvent
import com.belvatix.api.event.UserActionEvent
import com.belvatix.api.event.UserActionType
import com.belvatix.api.navigation
import com.belvatix.module.message.BR
import com.belvatix.module.message.R
import com.belvatix.module.message.databinding.MessageFriendsListFragmentBinding
import com.belvatix.module.message.ui.adapter.FriendListAdapter
import com.belvatix.module.message.viewmodel.MessageViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Friends page of the messages tab: the matched users, 20 a page. A row opens the chat with that
 * user; its unfollow button asks first, then unfollows.
 */
class FriendsFragment :
    DataBindingFragment<MessageFriendsListFragmentBinding>(R.layout.message_friends_list_fragment),
    OnRefreshAndLoadMoreListener {

    /**
     * Lazy because requireContext works only once the fragment is attached. It is first touched in
     * initView.
     */
    private val emptyView by lazy {
        EmptyView(requireContext())
    }
    private val adapter = FriendListAdapter()
    /**
     * The agent is given the adapter and this fragment as its refresh and load-more listener.
     */
    private val refreshAgent = RefreshAgent<UserProfileModel>(adapter, this)
    private val viewModel: MessageViewModel by viewModel()

    override fun getDataBindConfig(): DataBindingConfig {
        // Exposes the view model and the refresh agent to the layout's variables.
        return DataBindingConfig(BR.viewModel, viewModel)
            .addBindingParam(BR.refreshAgent, refreshAgent)
    }

    override fun initView(savedInstanceState: Bundle?) {
        adapter.setEmptyView(emptyView)
        // Passes the tapped row's profile to the chat route under the key "user_profile".
        adapter.setOnItemClickListener { _, _, position ->
            navigation("/message/chat") {
                withParcelable("user_profile", adapter.getItem(position))
                applyDefaultTransition()
            }
        }
        adapter.setOnItemChildClickListener { _, view, position ->
            val user = adapter.getItem(position)
            // Only the unfollow button is handled. Other child views registered by the adapter are
            // ignored here.
            if (view.id == R.id.message_unfollow_btn) {
                // viewModel.unFollow runs only from the sheet's callback.
                BottomSheets.showUnfollowBottomSheet(requireContext(), user) { _, _ ->
                    viewModel.unFollow(user)
                }
            }
        }
    }

    /**
     * The loading state is shown before the first request.
     */
    override fun onLazyLoad() {
        super.onLazyLoad()
        emptyView.showLoading()
        onRefresh()
    }

    override fun dataObserver() {
        viewModel.requestFriendListSuccess.observe(viewLifecycleOwner) {
            // The agent handles the page first. The empty view's content is then set on every
            // success, and the adapter shows it only while it has no rows.
            refreshAgent.requestSuccess(it)
            emptyView.show(
                R.drawable.res_message_friend_list_empty,
                getString(R.string.res_message_friend_list_empty),
                getString(R.string.res_browse)
            ) {
                // The browse button switches the main bottom bar to the Browse item.
                LiveEventBus.get(MainBottomItemChangeEvent::class.java)
                    .post(MainBottomItemChangeEvent(MainBottomItem.Browse))
            }
        }
        viewModel.requestFriendListFailure.observe(viewLifecycleOwner) {
            // The retry action restarts from offset 0.
            refreshAgent.requestFailure(it) {
                onRefresh()
            }
        }
        // Whoever is no longer a friend, from any screen, leaves the list.
        LiveEventBus.get(UserActionEvent::class.java).observe(viewLifecycleOwner) { event ->
            when (event.actionType) {
                // Matched by userId. Only the first matching row is removed, and nothing happens
                // if none matches.
                UserActionType.UnFollow, UserActionType.RemoveFollow, UserActionType.Block ->
                    adapter.data.firstOrNull { it.userId == event.userId }?.let { adapter.remove(it) }
                else -> {}
            }
        }
    }

    override fun onRefresh() {
        // Offset 0 reloads the first page.
        viewModel.getFriendList(0)
    }

    override fun onLoadMore() {
        // The offset is the number of rows already loaded; for example, with 40 rows the next
        // request uses 40.
        viewModel.getFriendList(adapter.data.size)
    }
}
