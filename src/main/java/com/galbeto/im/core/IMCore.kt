/*
 * Sets up the local Realm database and the IM services, then ties the socket connection to whether
 * the app process is in the foreground, once a user has logged in. init must run first, because
 * login reads the lateinit mConfig. login registers the lifecycle observer, builds the socket URL,
 * prepares storage for the account and then sets isLogin, so that later foreground events
 * reconnect. logout clears remote state, disconnects and unregisters the observer.
 */
package com.galbeto.im.core

import com.quavimex.arch.core.data.http.ErrorCode
import android.app.Application
import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.galbeto.analytics.AnalyticsManager
import com.galbeto.im.common.IDHelper
import com.galbeto.im.common.IMContext
import com.galbeto.im.config.IConfig
import com.galbeto.im.core.remote.RemoteManager
import com.galbeto.im.core.storage.StorageManager
import com.galbeto.im.core.storage.migration.ChatMigration
import com.galbeto.im.enums.AttachmentStatus
import com.galbeto.im.listener.OnCreateOrUpdateListener
import com.galbeto.im.model.AnalyticsModule
import com.galbeto.im.model.DatingModule
import com.quavimex.arch.core.common.ext.isSameDay
import com.quavimex.arch.core.data.cache.AppCache
import io.realm.Realm
import io.realm.RealmConfiguration
import java.util.Date

object IMCore {

    /**
     * onStart reconnects through connect(), which does nothing before login. onStop drops the
     * socket.
     */
    private val appStatusLifecycleObserver = object : DefaultLifecycleObserver {
        override fun onStart(owner: LifecycleOwner) {
            super.onStart(owner)
            connect()
        }

        override fun onStop(owner: LifecycleOwner) {
            super.onStop(owner)
            MessageCenter.instance.disConnect()
        }
    }

    internal lateinit var mConfig: IConfig

    /**
     * Set at the end of login and read only by connect().
     */
    private var isLogin = false

    private const val REALM_VERSION: Long = 4
    private const val REALM_NAME = "dating.realm"


    fun init(context: Context, config: IConfig) {
        mConfig = config

        Realm.init(context)
        // Queries and writes are allowed on the UI thread. The schema holds only the classes of
        // the two listed modules.
        Realm.setDefaultConfiguration(
            RealmConfiguration.Builder()
                .name(REALM_NAME)
                .schemaVersion(REALM_VERSION)
                .migration(ChatMigration())
                .allowQueriesOnUiThread(true)
                .allowWritesOnUiThread(true)
                .deleteRealmIfMigrationNeeded()
                .modules(
                    DatingModule(),
                    AnalyticsModule()
                )
                .build()
        )
        IMContext.getInstance().init(context)
        // The cast means init must receive the Application context, or it throws
        // ClassCastException.
        AnalyticsManager.init(context as Application, config.openLog())

        MessageCenter.instance.init()
        StorageManager.getInstance().setOnCreateOrUpdateListener(object: OnCreateOrUpdateListener {
            override fun updateConversation(conversationId: String) {
                // Conversations whose target id cannot be derived are skipped without a refresh.
                val userId = IDHelper.getConversationTargetId(conversationId) ?: return
                RemoteManager.refreshUserInfo(userId)
            }

            override fun updateFeed(messageId: String, feedId: String) {
                // The attachment is marked Requesting before the remote call, and each callback
                // below replaces that with a final status.
                StorageManager.getInstance().setAttachmentStatus(messageId, AttachmentStatus.Requesting)
                RemoteManager.refreshFeedInfo(feedId, {
                    StorageManager.getInstance().setAttachmentStatus(messageId, AttachmentStatus.Downloaded)
                }, { code ->
                    when (code) {
                        // Code 310 maps to PermissionDenied, FeedNotFound maps to Deleted, and any
                        // other code maps to Failed.
                        310 -> StorageManager.getInstance().setAttachmentStatus(messageId, AttachmentStatus.PermissionDenied)
                        ErrorCode.FeedNotFound -> StorageManager.getInstance().setAttachmentStatus(messageId, AttachmentStatus.Deleted)
                        else -> StorageManager.getInstance().setAttachmentStatus(messageId, AttachmentStatus.Failed)
                    }
                })
            }

        })
    }

    fun login(userId: String, token: String) {
        // If the process is already started, adding the observer fires onStart at once, but
        // connect() returns early because isLogin is still false.
        ProcessLifecycleOwner.get().lifecycle.addObserver(appStatusLifecycleObserver)

        // For example, an addressUrl of "A" and a token of "T" give "A/ws/T".
        val url = String.format("%s/ws/%s", mConfig.addressUrl, token)

        StorageManager.getInstance().setAccountUID(userId)
        // Any attachment still left in Requesting is moved to Failed, since updateFeed's callbacks
        // only settle requests made after this point.
        StorageManager.getInstance().setAttachmentRequestingToFailed()
        MessageCenter.instance.login(url)

        // The matched list is refreshed only when the cached last refresh time falls on a
        // different calendar day, e.g. a refresh at 23:50 yesterday and a login at 00:10 today.
        if (!isSameDay(Date(AppCache.refreshMatchedListLastTime), Date())) {
            RemoteManager.refreshMatchedUserList(userId)
        }

        isLogin = true
    }

    fun logout() {
        RemoteManager.clear()
        MessageCenter.instance.disConnect()
        ProcessLifecycleOwner.get().lifecycle.removeObserver(appStatusLifecycleObserver)
    }

    fun connect() {
        if (!isLogin) return
        MessageCenter.instance.connect()
    }

}
