package com.belvatix.module.message.ui

import com.alibaba.android.arouter.facade.annotation.Route
import com.belvatix.api.RouterActivityPath
import android.os.Bundle
import android.widget.ImageView
import com.galbeto.im.IMClient
import com.galbeto.im.common.IDHelper
import com.galbeto.im.core.MessageCenter
import com.galbeto.im.enums.ConversationType
import com.galbeto.im.enums.MessageType
import com.galbeto.im.model.Message
import com.quavimex.arch.core.base.binding.DataBindingConfig
import com.quavimex.arch.core.common.ext.load
import com.quavimex.arch.core.common.ext.statusBarLightMode
import com.quavimex.arch.core.common.ext.runTransitionExitAnim
import com.quavimex.arch.core.common.ext.showRateUsDialog
import com.quavimex.arch.core.common.ui.dialog.bottomsheet.BottomListSheetBuilder
import com.quavimex.arch.core.data.account.AccountStore
import com.quavimex.arch.core.data.account.model.UserProfileModel
import com.quavimex.arch.core.mvvm.DataBindingActivity
import com.belvatix.api.BadgeLiveDataManager
import com.belvatix.api.applyDefaultTransition
import com.belvatix.api.dialog.BottomSheets
import com.belvatix.api.navigation
import com.belvatix.api.routerInject
import com.belvatix.module.message.R
import com.belvatix.module.message.BR
import com.belvatix.module.message.databinding.MessageChatActivityBinding
import com.belvatix.module.message.ui.adapter.message.MessageListAdapter
import com.belvatix.module.message.ui.view.OnChatSendMessageListener
import com.belvatix.module.message.viewmodel.ChatViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

@Route(path = RouterActivityPath.Message.PAGER_CHAT)
class ChatActivity : DataBindingActivity<MessageChatActivityBinding>(R.layout.message_chat_activity),
    OnChatSendMessageListener {

    /**
     * Assigned by the generated ARouter injector, so it cannot be private. Reading it before
     * injection, or when the "user_profile" extra was absent, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var userProfile: UserProfileModel
    private lateinit var adapter: MessageListAdapter

    private val viewModel: ChatViewModel by viewModel()

    override fun getDataBindConfig(): DataBindingConfig {
        return DataBindingConfig(BR.viewModel, viewModel).addBindingParam(BR.proxyEvent, ProxyEvent())
    }

    override fun getInitBinding(): (MessageChatActivityBinding) -> Unit {
        return {
            // The conversation id is built from the own user id, C2C and the peer id. onStop must
            // build the same id so the conversation it marks as read is this one.
            val messages = IMClient.getMessages(
                IDHelper.getConversationId(
                    AccountStore.get().userId,
                    ConversationType.C2C, userProfile.userId
                )
            )
            adapter = object : MessageListAdapter(messages) {
                override fun setReceiveAvatar(avatar: ImageView) {
                    // Reads the field on each call, so avatars bound after requestUserProfile
                    // replaces the profile use the new avatar.
                    avatar.load(userProfile.userSmallAvatar) {
                        placeholder(R.drawable.res_user_placeholder)
                    }
                }
            }
            it.messageChatView.setAdapter(adapter)
            it.messageChatView.setChatListener(this@ChatActivity)
        }
    }

    override fun initWindow() {
        // Fills userProfile from the intent. It must run before getInitBinding, init or any
        // ProxyEvent reads that field.
        routerInject()
        statusBarLightMode()
    }

    override fun init(savedInstanceState: Bundle?) {
        viewModel.init(userProfile)
    }

    override fun dataObserver() {
        super.dataObserver()

        // Any emission deletes the conversation with this user and closes the screen.
        viewModel.blockStatus.observe(this) {
            IMClient.deleteConversation(userProfile.userId)
            finish()
        }
        viewModel.requestUserProfile.observe(this) {
            // Later reads, such as the menu, reports and onStop, use this replacement profile.
            userProfile = it
        }

    }

    override fun sendMessage(message: String) {
        MessageCenter.getInstance().sendMessage(Message.createMessage(userProfile.userId, message, MessageType.MessageTypeText))
        // The flag is cleared right after the dialog, so the rate prompt appears once per flag
        // set.
        if (adapter.isNewSendMessage()) {
            showRateUsDialog(R.string.res_love_app)
            adapter.setNewSendMessage(false)
        }
    }

    override fun onStop() {
        super.onStop()
        // Runs on every stop, including backgrounding, and not only on finish. Unread count must
        // be recomputed afterwards.
        IMClient.readConversation(
            IDHelper.getConversationId(
                AccountStore.get().userId,
                ConversationType.C2C, userProfile.userId
            )
        )
        BadgeLiveDataManager.chatBadgeCount.value = IMClient.newMessageUnViewedCount()
    }

    override fun finish() {
        super.finish()
        // Overriding finish gives back() and the block path the same exit animation.
        runTransitionExitAnim()
    }

    private fun showMoreActionDialog(user: UserProfileModel) {
        BottomListSheetBuilder.createBottomSheetList(
            this,
            builder = {
                addItem(getString(R.string.res_card_report_user_format, user.username))
                addItem(getString(R.string.res_block))
                if (user.likedMe != 0) {
                    addItem(getString(R.string.res_follower_remove_followers))
                }
            },
            onItemClick = { text, menuIndex ->
                when (menuIndex) {
                    // Menu indices follow the addItem order above.
                    0 -> {
                        BottomListSheetBuilder.createReportBottomSheet(this) { reason, idx ->
                            viewModel.report(user.userId, reason!!, idx)
                        }.show()
                    }
                    1 -> {
                        BottomListSheetBuilder.createBottomSheetList(
                            this,
                            title = getString(R.string.res_block_title),
                            message = getString(R.string.res_block_message),
                            builder = {
                                addItem(getString(R.string.res_block))
                            },
                            onItemClick = { text, menuIndex ->
                                viewModel.blockUser(userProfile)
                            }
                        ).show()
                    }
                    2 -> BottomSheets.showRemoveFollowersBottomSheet(this, user) { text, menuIndex ->
                        viewModel.removeFollow(user)
                    }
                }
            }).show()
    }

    /**
     * Bound to the layout as BR.proxyEvent; the layout calls these methods.
     */
    inner class ProxyEvent {
        fun back() {
            finish()
        }

        fun showMoreAction() {
            showMoreActionDialog(userProfile)
        }

        fun openChatUserProfile() {
            navigation("/match/profile") {
                withString("user_profile_id", userProfile.userId)
                applyDefaultTransition()
            }
        }
    }
}
