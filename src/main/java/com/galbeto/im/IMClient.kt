/*
 * Forwards app calls to IMCore, StorageManager, MessageCenter and RemoteManager, and init must run
 * before login. login ties the session to a LifecycleOwner and reconnects on network changes. When
 * that owner is destroyed, the session logs out and the new-message listener is cleared. The other
 * methods read or change stored conversations, messages and users. An attachment refresh records
 * its progress as a stored status that callers can watch.
 */
package com.galbeto.im

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.galbeto.im.config.IConfig
import com.galbeto.im.core.IMCore
import com.galbeto.im.core.MessageCenter
import com.galbeto.im.core.remote.RemoteManager
import com.galbeto.im.core.storage.StorageManager
import com.galbeto.im.enums.AttachmentStatus
import com.galbeto.im.listener.OnNewMessageListener
import com.galbeto.im.model.Conversation
import com.galbeto.im.model.Message
import com.galbeto.im.model.User
import com.quavimex.arch.core.common.ext.NetworkType
import com.quavimex.arch.core.livedata.NetworkLiveData
import io.realm.RealmResults

object IMClient : DefaultLifecycleObserver {

    fun init(context: Context, config: IConfig) {
        IMCore.init(context, config)
    }

    fun login(owner: LifecycleOwner, userId: String, token: String) {
        // Registering this object as an observer lets onDestroy end the session when the owner is
        // destroyed.
        owner.lifecycle.addObserver(this)
        IMCore.login(userId, token)
        // Removing the observer first keeps a repeated login, for example with a new owner, from
        // attaching the same observer twice.
        NetworkLiveData.removeObserver(netWorkObserver)
        NetworkLiveData.observe(owner, netWorkObserver)
    }

    /**
     * Any network type other than NO_INTERNET triggers connect. LiveData also sends the current
     * value once the owner is active, so a connect can follow login at once.
     */
    private val netWorkObserver = Observer<NetworkType> {
        if (it != NetworkType.NO_INTERNET) {
            IMCore.connect()
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        IMCore.logout()

        // Clearing the listener after logout means no listener set during the session outlives it.
        setNewMessageListener(null)
    }

    fun newMessageUnViewedCount(): Int {
        return StorageManager.getInstance().unReadMessagesCount().toInt()
    }

    fun setNewMessageListener(listener: OnNewMessageListener?) {
        MessageCenter.getInstance().setOnNewMessageListener(listener)
    }

    fun getConversations(hasMessage: Boolean = true): RealmResults<Conversation> {
        // Realm results are live and auto-updating, and they can be used only on the thread whose
        // Realm produced them.
        return StorageManager.getInstance().getConversations(hasMessage, null)
    }

    fun getConversation(conversationId: String): Conversation? {
        return StorageManager.getInstance().getConversation(conversationId)
    }

    fun readConversation(cId: String) {
        StorageManager.getInstance().readConversation(cId)
    }

    fun deleteConversation(cId: String) {
        StorageManager.getInstance().deleteConversation(cId, true)
    }

    fun getCanChatUsers(): List<User> {
        return StorageManager.getInstance().getCanChatUsers()
    }

    fun getMessages(cId: String): RealmResults<Message> {
        return StorageManager.getInstance().getMessages(cId)
    }

    fun sendLastMessagesCommand(userId: String) {
        MessageCenter.getInstance().sendLastMessagesCommand(userId)
    }

    fun refreshMessageFeedInfo(messageId: String, feedId: String) {
        // The status is set to Requesting before the remote call, so it shows the request in
        // flight until one of the callbacks replaces it.
        StorageManager.getInstance().setAttachmentStatus(
            messageId,
            AttachmentStatus.Requesting
        )
        RemoteManager.refreshFeedInfo(feedId, {
            StorageManager.getInstance().setAttachmentStatus(
                messageId,
                AttachmentStatus.Downloaded
            )
        }, {
            // Only codes 310 and 311 get their own statuses; any other code, such as 500, is
            // stored as Failed.
            when (it) {
                310 /*NO_PERMISSION*/ -> StorageManager.getInstance().setAttachmentStatus(
                    messageId,
                    AttachmentStatus.PermissionDenied
                )

                311 /*DELETED*/ -> StorageManager.getInstance().setAttachmentStatus(
                    messageId,
                    AttachmentStatus.Deleted
                )

                else -> {
                    StorageManager.getInstance().setAttachmentStatus(
                        messageId,
                        AttachmentStatus.Failed
                    )
                }
            }
        })
    }
}
