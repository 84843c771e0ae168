/*
 * Handles Firebase Cloud Messaging callbacks. A new token is passed on as a MessageNewTokenEvent
 * on LiveEventBus. A data message with a "message" key is shown as a notification that opens
 * MainActivity, and a RefreshAccountEvent follows. sendNotification picks launch flags by whether
 * AppManager still holds a MainActivity, creates the "default" channel on Oreo and later, and
 * always posts under the same notification ID.
 */
package com.belvatix.module.main.push

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.jeremyliao.liveeventbus.LiveEventBus
import com.quavimex.arch.core.common.AppManager
import com.belvatix.api.event.MessageNewTokenEvent
import com.belvatix.api.event.RefreshAccountEvent
import com.belvatix.module.main.R
import com.belvatix.module.main.ui.MainActivity
import timber.log.Timber

class PushMessagingService : FirebaseMessagingService() {

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Timber.d("onNewToken ==> %s", token)
        // The token is only logged and posted on the bus; the service keeps no copy of it.
        LiveEventBus.get(MessageNewTokenEvent::class.java).post(MessageNewTokenEvent(token))
    }

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        Timber.d("onMessageReceived ==> %s", message)
        val data = message.data
        // Only the data payload is checked, and contains on the map tests for the key; a message
        // without "message" shows nothing and triggers no account refresh.
        if (data.contains("message")) {
            sendNotification(data["message"])
            //Refresh account
            LiveEventBus.get(RefreshAccountEvent::class.java).post(RefreshAccountEvent())
        }
    }

    /**
     * Create and show a simple notification containing the received FCM message.
     *
     * @param messageBody FCM message body received.
     */
    private fun sendNotification(messageBody: String?) {
        val mainActivity = AppManager.findActivity(MainActivity::class)
        var intent: Intent
        // With no live MainActivity, the service's own context needs FLAG_ACTIVITY_NEW_TASK to
        // start an activity; otherwise SINGLE_TOP reuses MainActivity if it is already on top
        // instead of stacking another copy.
        if (mainActivity == null) {
            intent = Intent(this, MainActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        } else {
            intent = Intent(mainActivity, MainActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        }

        // Request code 0 with FLAG_UPDATE_CURRENT makes every notification share one
        // PendingIntent, updated in place; FLAG_IMMUTABLE is required for apps targeting Android
        // 12 and later.
        val pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        val channelId = "default"
        val channelName = "default"
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val notificationBuilder = NotificationCompat.Builder(this, channelId)
            .setSmallIcon(R.mipmap.res_ic_launcher)
            .setContentTitle(getString(R.string.res_app_name))
            .setContentText(messageBody)
            .setAutoCancel(true)
            .setSound(defaultSoundUri)
            .setContentIntent(pendingIntent)

        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // This runs for each notification; if a channel with this ID already exists, it is
            // kept and only its name can change.
            val channel = NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT)
            notificationManager.createNotificationChannel(channel)
        }

        // With fixed ID 0, each new push replaces the previous notification instead of adding a
        // second one.
        notificationManager.notify(0, notificationBuilder.build())
    }

    companion object {

        /**
         * Push message types.
         */
        const val PushMessageType_System = "4"
        const val PushMessageType_LikeU = "2"
        const val PushMessageType_Recommend = "6"
        const val PushMessageType_Matched = "7"
        const val PushMessageType_IM = "1"

    }

}
