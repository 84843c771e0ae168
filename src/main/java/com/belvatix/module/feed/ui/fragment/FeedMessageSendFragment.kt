/*
 * Shows a dialog in which the current feed item is sent to chosen chat users. onCreate starts
 * loading with refresh(0) and registers a callback that refills the sheet whenever the view model
 * reports new users. onCreateDialog builds the sheet, requests the user list and shows a snapshot
 * of what is loaded so far. On send, the feed is stored under its id and one feed-type message per
 * selected user is sent through MessageCenter.
 */
package com.belvatix.module.feed.ui.fragment

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.FragmentManager
import com.galbeto.im.core.MessageCenter
import com.galbeto.im.core.storage.FeedStorage
import com.galbeto.im.enums.MessageType
import com.galbeto.im.model.Message
import com.belvatix.api.feed.FeedMessageBottomSheet
import com.belvatix.api.feed.FeedModel
import com.belvatix.module.feed.viewmodel.FeedSendMessageViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class FeedMessageSendFragment : AppCompatDialogFragment() {
    private lateinit var bottomSheet: FeedMessageBottomSheet
    private lateinit var mFeed: FeedModel

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        bottomSheet = FeedMessageBottomSheet(requireContext()).apply {
            // mFeed is read at click time and is set only by show(manager, feed); showing the
            // dialog another way, or recreating it, leaves it unset and sending does nothing.
            setSendMessageCallBack { list ->
                if (!::mFeed.isInitialized) return@setSendMessageCallBack
                // The feed is stored before any message goes out; each message carries only the
                // feed id.
                FeedStorage.putFeedInfo(mFeed.feedId, mFeed)
                list.forEach {
                    Message.createMessage(
                        it.userId,
                        mFeed.feedId,
                        MessageType.MessageTypeFeed
                    ).apply {
                        MessageCenter.getInstance().sendMessage(this)
                    }
                }
            }
        }
        viewModel.getUserList()
        // toList hands the sheet a copy, so later changes to chatUserList reach it only through
        // callbackRegistry.
        bottomSheet.setSortList(viewModel.chatUserList.toList())
        return bottomSheet.build()
    }

    /**
     * Koin's viewModel delegate is lazy, so declaring it below its first use is fine; it resolves
     * on first access in onCreate.
     */
    private val viewModel: FeedSendMessageViewModel by viewModel()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.refresh(0)
        // Each invocation gives the sheet a fresh copy of the current user list.
        viewModel.callbackRegistry = {
            bottomSheet.setSortList(viewModel.chatUserList.toList())
        }
    }


    fun show(manager: FragmentManager, feed: FeedModel) {
        mFeed = feed
        super.show(manager, FRAGMENT_TAG)
    }

    companion object {
        const val FRAGMENT_TAG = "send_feed_message_dialog"
    }
}
