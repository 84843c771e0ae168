/*
 * Lists the IM conversations in a RecyclerView, with an empty-state view whose button posts an
 * event switching the main bottom tab to Browse. Tapping a row opens the chat screen with the
 * other user's profile. Unfollow and block events from the event bus delete that user's
 * conversation. The adapter and empty view are built lazily, on first use in initView.
 */
package com.belvatix.module.message.ui.fragment

import android.os.Bundle

import by.kirich1409.viewbindingdelegate.viewBinding

import com.galbeto.im.IMClient
import com.jeremyliao.liveeventbus.LiveEventBus
import com.quavimex.arch.core.base.BaseFragment
import com.quavimex.arch.core.common.ui.emptyview.EmptyView
import com.belvatix.api.applyDefaultTransition
import com.belvatix.api.navigation
import com.belvatix.api.event.MainBottomItem
import com.belvatix.api.event.MainBottomItemChangeEvent
import com.belvatix.api.event.UserActionEvent
import com.belvatix.api.event.UserActionType
import com.belvatix.module.message.R
import com.belvatix.module.message.databinding.MessageChatListFragmentBinding
import com.belvatix.module.message.ui.adapter.ChatListAdapter

class ChatListFragment :
    BaseFragment(R.layout.message_chat_list_fragment) {
    private val binding by viewBinding(MessageChatListFragmentBinding::bind)
    /**
     * Lazy because requireContext needs the fragment to be attached.
     */
    private val statusView by lazy {
        EmptyView(requireContext()).apply {
            show(
                R.drawable.res_message_chat_list_empty,
                getString(R.string.res_message_chat_list_empty),
                getString(R.string.res_browse)
            ) {
                LiveEventBus.get(MainBottomItemChangeEvent::class.java)
                    .post(MainBottomItemChangeEvent(MainBottomItem.Browse))
            }
        }
    }
    private val adapter by lazy {
        ChatListAdapter(IMClient.getConversations()).apply {
            // A row whose chatUser is null, or whose profile conversion gives null, does nothing
            // when tapped.
            this.setOnItemClickListener { _, _, position ->
                this.getItem(position).chatUser
                    ?.toUserProfile()
                    ?.let { userProfile ->
                        navigation("/message/chat") {
                            withParcelable(
                                "user_profile",
                                userProfile
                            )
                            applyDefaultTransition()
                        }
                    }
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        adapter.setEmptyView(statusView)
        binding.chatList.adapter = adapter
        // Observing with viewLifecycleOwner ends the subscription when the view is destroyed.
        LiveEventBus.get(UserActionEvent::class.java)
            .observe(viewLifecycleOwner) { event ->
                when (event.actionType) {
                    // Only the first conversation whose chat user matches the event's user id is
                    // deleted; with no match nothing happens.
                    UserActionType.RemoveFollow, UserActionType.Block -> adapter.data.firstOrNull { it.chatUser?.usrId == event.userId }
                        ?.let {
                            IMClient.deleteConversation(it.conversationId)
                        }
                    else -> {}
                }
            }
    }
}
