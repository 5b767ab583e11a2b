/*
 * Handles Firebase Cloud Messaging callbacks by logging them and turning each received message
 * into a local notification. onMessageReceived posts a formatted description to AppLogger.logBus
 * and, when the App instance exists, logs an analytics event typed by the data's "action" value.
 * It then copies the message data into an Intent for MainActivity and hands the title, body,
 * sender and that intent to NotificationHelper. The nested logger classes only build the text
 * posted for each callback.
 */
package selnevia.instagram.video.downloader.photo.firebase

import android.content.Intent
import android.os.Bundle
import logging.AppLogger
import app.notification.NotificationHelper
import com.applovin.exoplayer2.l.b0_2
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import selnevia.instagram.video.downloader.photo.App
import selnevia.instagram.video.downloader.photo.view.activity.MainActivity
import kotlin.jvm.internal.Lambda
import kotlin.random.Random

class MyFirebaseMessagingService : FirebaseMessagingService() {
    override fun onMessageReceived(message: RemoteMessage) {
        // The logger captures the message, so its text is built from the message's fields each
        // time it is invoked.
        AppLogger.logBus.post(MessageReceivedLogger(message))
        val app = App.instance
        val bundle = Bundle()
        // A missing "action" key stores a null type.
        bundle.putString("type", message.data["action"])
        // Without an App instance there is no context for Firebase Analytics, so the event is
        // skipped.
        if (app != null) {
            AppLogger.logBus.post(
                b0_2.f(
                    FirebaseAnalytics.getInstance(app),
                    "fcm_receive_msg",
                    bundle,
                    "fcm_receive_msg",
                    bundle
                )
            )
        }
        val intent = Intent(this, MainActivity::class.java)
        message.data
        // Every data entry becomes a string extra, and fcm_key adds a fixed marker extra to the
        // same bundle before it is attached to the intent.
        Bundle().apply {
            for (key in message.data.keys) {
                putString(key, message.data[key])
            }
            putInt("fcm_key", 539035697)
            intent.putExtras(this)
        }
        val channelId = message.notification?.channelId
        var notificationId = Random.nextInt()
        // A non-empty channel id is used as the notification id
        if (channelId != null && channelId.isNotEmpty()) {
            // Only a decimal int string is used; anything else keeps the random id.
            notificationId = channelId.toIntOrNull() ?: notificationId
        }
        // A missing title, body or sender is passed as an empty string, so the helper never
        // receives null for them.
        NotificationHelper.showNotification(
            this,
            notificationId,
            message.notification?.title ?: "",
            message.notification?.body ?: "",
            message.from ?: "",
            intent
        )
    }

    override fun onMessageSent(str: String) {
        AppLogger.logBus.post(MessageSentLogger)
    }

    override fun onNewToken(str: String) {
        AppLogger.logBus.post(NewTokenLogger(str))
    }

    /**
     * Builds one line with channel id, sender, event time, message id, data map, body and click
     * action; absent notification fields appear as "null".
     */
    class MessageReceivedLogger(val message: RemoteMessage) : Lambda<Any>(0), () -> Any {
        override fun invoke(): Any {
            val channelId = message.notification?.channelId
            val from = message.from
            val eventTime = message.notification?.eventTime
            val messageId = message.messageId
            val data = message.data
            val body = message.notification?.body
            val clickAction = message.notification?.clickAction
            val sb = StringBuilder()
            sb.append("Firebase:: onMessageReceived: channelId: ")
            sb.append(channelId)
            sb.append(" from: ")
            sb.append(from)
            sb.append(" from: ")
            sb.append(eventTime)
            sb.append(" messageId: ")
            sb.append(messageId)
            sb.append(" data: ")
            sb.append(data)
            sb.append(" body: ")
            sb.append(body)
            sb.append(" clickAction: ")
            sb.append(clickAction)
            return sb.toString()
        }
    }

    /**
     * A single stateless instance is enough because the message text is fixed.
     */
    object MessageSentLogger : Lambda<Any>(0), () -> Any {
        override fun invoke(): Any {
            return "Firebase:: onMessageSent: "
        }
    }

    /**
     * Carries the new token string and adds it to the logged line.
     */
    class NewTokenLogger(val str: String) : Lambda<Any>(0), () -> Any {
        override fun invoke(): Any {
            return "Firebase:: onNewToken: $str"
        }
    }
}
