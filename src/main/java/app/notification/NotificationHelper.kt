/*
 * Posts a high-priority, auto-cancelling notification that opens the given intent when tapped. On
 * Android 8 and later, it first registers the download channel, which is re-registered on every
 * call with the latest description. It then builds the notification and posts it under
 * notificationId, so repeating an id replaces the earlier notification.
 */
package app.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import selnevia.instagram.video.downloader.photo.ig.R

object NotificationHelper {
    val pendingIds = HashMap<String, Int>()
    var notificationCount: Int = 0

    fun showNotification(
        context: Context,
        notificationId: Int,
        title: String?,
        content: String?,
        channelDescription: String?,
        intent: Intent?
    ) {
        // FLAG_IMMUTABLE exists only from API 23. The notification id is the request code, so each
        // notification keeps its own PendingIntent, and FLAG_UPDATE_CURRENT refreshes its extras.
        val pendingIntent = if (Build.VERSION.SDK_INT >= 23) {
            PendingIntent.getActivity(
                context,
                notificationId,
                intent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
        } else {
            PendingIntent.getActivity(
                context,
                notificationId,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        }

        val notificationManager = NotificationManagerCompat.from(context.applicationContext)

        val channelId = if (Build.VERSION.SDK_INT >= 26) {
            val channelId = "instagram.channel.download"
            // Importance 4 is NotificationManager.IMPORTANCE_HIGH. The channel id also serves as
            // the channel name shown to the user.
            val channel = NotificationChannel(channelId, channelId, 4)
                .apply { description = channelDescription }

            val notificationService = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationService.createNotificationChannel(channel)

            channelId
        } else {
            ""
        }

        NotificationCompat.Builder(context.applicationContext, channelId).apply {
            setContentTitle(title)
            setContentText(content)
            setSmallIcon(R.drawable.ic_notification_small)
            setLargeIcon(BitmapFactory.decodeResource(context.resources, R.drawable.ic_notification))
            setContentIntent(pendingIntent)
            // DEFAULT_ALL requests the default sound, vibration and lights; on channel-based
            // versions the channel's settings govern these.
            setDefaults(NotificationCompat.DEFAULT_ALL)
            setColor(-1)
            setCategory("social")
            setPriority(NotificationCompat.PRIORITY_HIGH)
            // With VISIBILITY_PRIVATE, the lock screen shows that the notification exists but
            // hides its content.
            setVisibility(NotificationCompat.VISIBILITY_PRIVATE)
            setAutoCancel(true)
        }.also { builder ->
            notificationManager.notify(notificationId, builder.build())
        }
    }
}
